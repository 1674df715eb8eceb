/*
 * Abstract binding for a review layout that holds the product icon, the title, content, product
 * info, traveler count and price texts, and two RecyclerViews, one for pods and one for travelers.
 * It only stores these views as public final fields, for callers and subclasses to fill and to
 * attach adapters to, and declares no bound variables.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ReviewBaseBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final RecyclerView podsList;
    public final TextView titleView;
    public final TextView numOfTravelersView;
    public final TextView contentView;
    public final TextView productInfoView;
    public final TextView totalPriceView;
    public final TextView priceView;
    /**
     * Filled from its own constructor parameter, apart from podsList, so the two lists can carry
     * different adapters.
     */
    public final RecyclerView travelersList;

    protected ReviewBaseBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView iconView, RecyclerView podsList, RelativeLayout rootLayout,
            RecyclerView travelersList, TextView titleView, TextView numOfTravelersView,
            TextView contentView, TextView productInfoView, TextView totalPriceView,
            TextView priceView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.podsList = podsList;
        this.travelersList = travelersList;
        this.titleView = titleView;
        this.contentView = contentView;
        this.productInfoView = productInfoView;
        this.numOfTravelersView = numOfTravelersView;
        this.priceView = priceView;
        this.totalPriceView = totalPriceView;
    }
}
