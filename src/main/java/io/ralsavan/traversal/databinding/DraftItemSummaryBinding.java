/*
 * Declares the views of a compact draft item summary (an image plus title, subtitle, price,
 * quantity, size and colour text views) and the draft response they show. A subclass passes in the
 * located views and implements setDraftItems.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

abstract public class DraftItemSummaryBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RoundedImageView itemImage;
    @NonNull
    public final android.widget.RelativeLayout contentLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.TextView quantityText;
    @NonNull
    public final android.widget.TextView sizeText;
    @NonNull
    public final android.widget.TextView colorText;
    // variables
    protected io.ralsavan.traversal.model.apiresponse.GetDraftItemsResponse mDraftItems;

    /**
     * The name and merchant parameters are stored as titleText and subtitleText, and price,
     * quantity, size and color as the matching Text fields, so parameter names differ from field
     * names here.
     */
    protected DraftItemSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundedImageView itemImage
        , android.widget.LinearLayout itemLayout
        , android.widget.RelativeLayout contentLayout
        , android.widget.TextView name
        , android.widget.TextView merchant
        , android.widget.TextView price
        , android.widget.TextView quantity
        , android.widget.TextView size
        , android.widget.TextView color
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemImage = itemImage;
        this.contentLayout = contentLayout;
        this.titleText = name;
        this.subtitleText = merchant;
        this.priceText = price;
        this.quantityText = quantity;
        this.sizeText = size;
        this.colorText = color;
    }
    /**
     * There is no getter, so only subclasses read mDraftItems, and implementations must accept
     * null.
     */
    public abstract void setDraftItems(@Nullable io.ralsavan.traversal.model.apiresponse.GetDraftItemsResponse DraftItems);

}
