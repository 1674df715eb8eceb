/*
 * Holds typed references to the views of a draft item row and a bindable GetDraftItemsResponse. A
 * concrete subclass supplies the views through the constructor and implements setDraftItems to
 * store the response and refresh the row.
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

public abstract class DraftItemBinding3 extends ViewDataBinding {

    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final TextView titleText;
    /**
     * Read by getDraftItems. Only subclass code assigns it, because the setter here is abstract,
     * so it stays null until a subclass stores a value.
     */
    @Bindable
    protected GetDraftItemsResponse mDraftItems;
    @NonNull
    public final TextView subtitleText;

    /**
     * Passes the binding component, root and local observable count to ViewDataBinding and keeps
     * nine of the supplied views as public final fields. indexLayout and divider are accepted but
     * not kept.
     */
    protected DraftItemBinding3(Object dataBindingComponent, View root, int localFieldCount,
        RoundedImageView avatarImage, ImageView thumbnailImage, LinearLayout indexLayout, LinearLayout divider,
        RelativeLayout rootLayout, TextView titleText, TextView subtitleText, TextView dateText,
        TextView statusText, TextView priceText, TextView countText) {
        super(dataBindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.thumbnailImage = thumbnailImage;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.priceText = priceText;
        this.countText = countText;
    }

    public GetDraftItemsResponse getDraftItems() {
        return mDraftItems;
    }

    public abstract void setDraftItems(@Nullable GetDraftItemsResponse draftItems);
}
