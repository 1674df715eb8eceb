/*
 * Binding base for a checkable row with a title and subtitle: a subclass implements the three
 * setters, and the protected title, subtitle and checked fields start as null.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class CheckoutFlagBinding extends ViewDataBinding {
    protected String titleText;
    protected String subtitleText;
    protected Boolean checkedFlag;

    protected CheckoutFlagBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout itemLayout) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setCheckedFlag(Boolean checkedFlag);

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);
}
