/*
 * Abstract data-binding base for a selectable Pods row. A CheckBox and a title TextView are kept
 * as public final fields, and two bindable variables hold the Pods item and a
 * PodsFilterClickListener. The getters read those fields directly, while writing them is left to
 * the abstract setters of the concrete binding.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.ui.visaapply.filter.PodsFilterAdapter.PodsFilterClickListener;

public abstract class AbstractPodsItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView titleText;

    @Bindable
    protected Pods pods;
    /**
     * Null until it is set, so any code that reads it through getListener must handle the unset
     * case.
     */
    @Bindable
    protected PodsFilterClickListener listener;

    protected AbstractPodsItemBinding(Object localFieldId, View root, int localFieldCount, CheckBox checkBox, TextView titleText) {
        super(localFieldId, root, localFieldCount);
        this.checkBox = checkBox;
        this.titleText = titleText;
    }

    @Nullable
    public Pods getPods() {
        return this.pods;
    }

    @Nullable
    public PodsFilterClickListener getListener() {
        return this.listener;
    }

    public abstract void setPods(@Nullable Pods pods);

    public abstract void setListener(@Nullable PodsFilterClickListener listener);

}
