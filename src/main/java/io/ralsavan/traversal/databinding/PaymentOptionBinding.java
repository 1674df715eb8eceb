/*
 * Binds one selectable payment option row, made of a row layout, a radio button and a label,
 * together with the PaymentMethod it represents and a selected flag. A subclass implements both
 * setters; getPaymentMethod lets a list that reuses these rows find which method a row shows.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.apiresponse.GetPaymentOptionsResponse.PaymentMethod;

public abstract class PaymentOptionBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rowLayout;
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final TextView labelText;

    /**
     * Primitive, so a row counts as unselected until setSelected is called.
     */
    protected boolean mSelected;
    @Nullable
    protected PaymentMethod mPaymentMethod;

    protected PaymentOptionBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
                                   final int _localFieldCount, @NonNull final RelativeLayout rowLayout,
                                   @NonNull final RadioButton radioButton, @NonNull final TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rowLayout = rowLayout;
        this.radioButton = radioButton;
        this.labelText = labelText;
    }

    /**
     * Null until setPaymentMethod runs.
     */
    @Nullable
    public PaymentMethod getPaymentMethod() {
        return mPaymentMethod;
    }

    public abstract void setSelected(boolean selected);

    public abstract void setPaymentMethod(@Nullable PaymentMethod paymentMethod);
}
