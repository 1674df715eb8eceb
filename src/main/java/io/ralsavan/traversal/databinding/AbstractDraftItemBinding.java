/*
 * Abstract data-binding base for one draft item row. It exposes eleven views as public final
 * fields and holds the bound GetDraftItemsResponse. The constructor stores views that the concrete
 * subclass has already resolved. The bound item is read through getDraftItem and is written
 * through the abstract setDraftItem, which the concrete binding for the layout must implement.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import io.ralsavan.traversal.model.apiresponse.GetDraftItemsResponse;

public abstract class AbstractDraftItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final RoundedImageView thumbnailImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView quantityText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView descriptionText;

    @Bindable
    protected GetDraftItemsResponse draftItem;

    protected AbstractDraftItemBinding(Object localFieldId, View root, int localFieldCount, RelativeLayout rootLayout, ImageView iconView, ImageView statusIcon, RoundedImageView thumbnailImage, LinearLayout layoutContent, TextView titleText, TextView subtitleText, TextView dateText, TextView quantityText, TextView priceText, TextView statusText, TextView descriptionText) {
        super(localFieldId, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.statusIcon = statusIcon;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.quantityText = quantityText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.descriptionText = descriptionText;
    }

    @Nullable
    public GetDraftItemsResponse getDraftItem() {
        return this.draftItem;
    }

    /**
     * Abstract because storing the item and refreshing the views belongs to the concrete binding
     * for the layout.
     */
    public abstract void setDraftItem(@Nullable GetDraftItemsResponse draftItem);

}
