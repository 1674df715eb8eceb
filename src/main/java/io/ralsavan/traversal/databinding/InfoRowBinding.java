/*
 * Abstract data-binding base for an info row: it exposes title, container and value views, and
 * holds a ClickGuard presenter plus subtitle and description strings as protected state for a
 * concrete subclass.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class InfoRowBinding extends ViewDataBinding {
    public final android.widget.TextView titleText;
    public final android.widget.LinearLayout container;
    public final android.widget.TextView valueText;
    protected ClickGuard mPresenter;
    protected String mSubtitle;
    protected String mDescription;

    protected InfoRowBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleText
        , android.widget.LinearLayout container
        , android.widget.TextView valueText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.container = container;
        this.valueText = valueText;
    }
}
