/*
 * Abstract data-binding base for a sort-by popup. It keeps a close button, the sort list and a
 * title as public final fields, plus a bindable ClickGuard presenter. ApplyVisaSortByPopupBinding
 * builds it from its bindings array and implements setPresenter.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class SortByPopupBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final RecyclerView sortByList;
    @NonNull
    public final TextView titleText;

    /**
     * Protected and without a getter; ApplyVisaSortByPopupBinding reads it at click time in
     * onItemClick, not during rebinds.
     */
    @Bindable
    protected ClickGuard presenter;

    protected SortByPopupBinding(Object localFieldId, View root, int localFieldCount, RelativeLayout captchaLayout, ImageView closeButton, RecyclerView sortByList, ScrollView svBody, TextView titleText) {
        super(localFieldId, root, localFieldCount);
        this.closeButton = closeButton;
        this.sortByList = sortByList;
        this.titleText = titleText;
    }

    public abstract void setPresenter(@Nullable ClickGuard presenter);

}
