/*
 * Holds the submit button and a bindable UnsupportedClickHandler presenter for a layout. iconView,
 * contentLayout, titleText and textView10 reach the constructor but are not kept.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.ui.visaapply.unsupported.UnsupportedClickHandler;

public abstract class VisaApplyBinding4 extends ViewDataBinding {

    @NonNull
    public final Button submitButton;
    /**
     * No setter or getter is declared here, so only subclass code assigns or reads this presenter.
     */
    @Bindable
    protected UnsupportedClickHandler mPresenter;

    protected VisaApplyBinding4(Object dataBindingComponent, View root, int localFieldCount,
        Button submitButton, ImageView iconView, LinearLayout contentLayout, TextView titleText, View textView10) {
        super(dataBindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
    }
}
