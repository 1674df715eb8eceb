/*
 * Declares the views and variables of a draft item row: a rounded image, layout containers, an
 * action button and text views for title, price, quantity, size, colour, seller, shipping,
 * discount and total. A subclass passes in the located views through the constructor and
 * implements setDraftItems and setSelected. The draft response can be read back through
 * getDraftItems; the selection flag has no getter here.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

abstract public class DraftItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RoundedImageView itemImage;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView quantityText;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView colorText;
    @NonNull
    public final TextView extraText;
    @NonNull
    public final TextView sellerText;
    @NonNull
    public final TextView shippingText;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final TextView totalText;
    // variables
    protected io.ralsavan.traversal.model.apiresponse.GetDraftItemsResponse mDraftItems;
    /**
     * A boxed Boolean, so null is a possible state; code reading it must handle null apart from
     * false.
     */
    protected Boolean mSelected;

    /**
     * The argument order is fixed and most arguments are TextViews, so swapping two in the
     * subclass call still compiles but binds the wrong view to a field.
     */
    protected DraftItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , RoundedImageView itemImage
        , RelativeLayout contentLayout
        , RelativeLayout containerLayout
        , RelativeLayout bgLayout
        , TextView subtitleText
        , Button actionButton
        , TextView priceText
        , TextView quantityText
        , TextView sizeText
        , TextView colorText
        , TextView extraText
        , TextView sellerText
        , TextView shippingText
        , TextView discountText
        , TextView totalText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.itemImage = itemImage;
        this.contentLayout = contentLayout;
        this.containerLayout = containerLayout;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.sizeText = sizeText;
        this.colorText = colorText;
        this.extraText = extraText;
        this.sellerText = sellerText;
        this.shippingText = shippingText;
        this.discountText = discountText;
        this.totalText = totalText;
    }
    public abstract void setDraftItems(@Nullable io.ralsavan.traversal.model.apiresponse.GetDraftItemsResponse DraftItems);
    /**
     * Returns mDraftItems as it stands: null until something assigns it.
     */
    @Nullable
    public io.ralsavan.traversal.model.apiresponse.GetDraftItemsResponse getDraftItems() {
        return mDraftItems;
    }
    /**
     * Takes a boxed Boolean, so null is a legal argument that is distinct from false.
     */
    public abstract void setSelected(@Nullable Boolean Selected);

}
