/*
 * Typed view references for an editable item row: a label, an icon, a content layout, a
 * TagContainerLayout for pods, an input container, a count text, a TextViewWithInstruction and an
 * AlphabetTextInputEditText input field. It also declares protected slots for a label, enabled and
 * active flags, a Pods value, a hint flag, a ClickGuard and another ItemEditBinding, together with
 * eight abstract setters that a subclass implements. View fields are final and fixed at
 * construction.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.lujun.androidtagview.TagContainerLayout;

import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.AlphabetTextInputEditText;
import io.ralsavan.traversal.util.TextViewWithInstruction;

public abstract class ItemEditBinding extends ViewDataBinding {

    /**
     * Protected slots a subclass can fill; nothing in this class reads or writes them.
     */
    protected String mLabel;
    protected boolean mEnabled;
    protected boolean mActive;
    protected Pods mPods;
    protected boolean mShowHint;
    protected ClickGuard mViewModel;
    /**
     * Typed as this same class, so one row's binding can hold a reference to another.
     */
    protected ItemEditBinding mPrevious;

    /**
     * Every setter is abstract; how each value reaches the views is left to the subclass.
     */
    public abstract void setShowHint(boolean showHint);
    public abstract void setPods(Pods pods);
    public abstract void setViewModel(ClickGuard viewModel);
    public abstract void setSelected(boolean selected);
    public abstract void setEditable(boolean editable);
    public abstract void setCount(Integer value);
    public abstract void setLabel(java.lang.String label);
    public abstract void setChild(ItemEditBinding value);
    public final TextView labelView;
    public final ImageView iconView;
    public final LinearLayout contentLayout;
    public final TagContainerLayout podsContainer;
    public final RelativeLayout inputContainer;
    public final TextView countText;
    public final TextViewWithInstruction instructionText;
    public final AlphabetTextInputEditText inputField;

    /**
     * Hands the binding component, root and observed-field count to ViewDataBinding, then stores
     * the view arguments in the final fields with matching names.
     */
    protected ItemEditBinding(Object bindingComponent, View root,
                              int localFieldCount, TextView labelView,
                              ImageView iconView, RelativeLayout inputContainer,
                              LinearLayout contentLayout, View separator,
                              TagContainerLayout podsContainer, TextView countText,
                              TextViewWithInstruction instructionText, AlphabetTextInputEditText inputField) {
        super(bindingComponent, root, localFieldCount);
        this.labelView = labelView;
        this.iconView = iconView;
        this.inputContainer = inputContainer;
        this.contentLayout = contentLayout;
        this.podsContainer = podsContainer;
        this.countText = countText;
        this.instructionText = instructionText;
        this.inputField = inputField;
    }
}
