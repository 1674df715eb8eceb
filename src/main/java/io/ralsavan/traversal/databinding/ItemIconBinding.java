/*
 * Binding base for an item row with an icon, a label and a selection state: it exposes the row's
 * LinearLayout and leaves four setters to a subclass.
 */
package io.ralsavan.traversal.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class ItemIconBinding extends ViewDataBinding {
    protected ClickGuard travelerItem;
    public final LinearLayout itemLayout;
    protected Drawable drawableIcon;
    protected String labelText;
    /**
     * A primitive boolean, so it starts false and, unlike the Boolean in other bindings, can never
     * be null.
     */
    protected boolean selectedFlag;

    protected ItemIconBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout itemLayout) {
        super(bindingComponent, root, localFieldCount);
        this.itemLayout = itemLayout;
    }

    public abstract void setTravelerItem(ClickGuard travelerItem);

    public abstract void setSelectedFlag(boolean selectedFlag);

    public abstract void setDrawableIcon(Drawable drawableIcon);

    public abstract void setLabelText(String labelText);
}
