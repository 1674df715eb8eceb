/*
 * Abstract data-binding base for a pods selection block made of two radio buttons in a radio
 * group, an icon, a container and an instruction text. Protected fields hold the presenter, the
 * Pods model, the checked and enabled flags and a text. mOther can refer to another binding of
 * this same type, and a concrete subclass implements all the abstract setters.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.ui.base.ClickPresenter;

public abstract class PodsSelectBinding extends ViewDataBinding {
    public final android.widget.ImageView icon;
    public final android.widget.RelativeLayout container;
    public final android.widget.RadioButton radioOne;
    public final io.ralsavan.traversal.util.TextViewWithInstruction instructionText;
    public final android.widget.RadioButton radioTwo;
    public final android.widget.RadioGroup radioGroup;
    protected PodsSelectBinding mOther;
    protected ClickPresenter mPresenter;
    protected Pods mPods;
    protected boolean mChecked;
    protected String mText;
    protected boolean mEnabled;

    /**
     * Argument names differ from field names: labelTwo becomes instructionText, radioFour becomes
     * radioTwo and radioThree becomes radioGroup, so callers must pass the views by position.
     */
    protected PodsSelectBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView icon
        , android.widget.RelativeLayout container
        , android.widget.RadioButton radioOne
        , io.ralsavan.traversal.util.TextViewWithInstruction labelTwo
        , android.widget.RadioButton radioFour
        , android.widget.RadioGroup radioThree
        ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.container = container;
        this.radioOne = radioOne;
        this.instructionText = labelTwo;
        this.radioTwo = radioFour;
        this.radioGroup = radioThree;
    }
    public abstract void setOther(PodsSelectBinding Other);
    public abstract void setPresenter(ClickPresenter Presenter);
    public abstract void setEnabled(boolean Enabled);
    public abstract void setChecked(boolean Checked);
    public abstract void setPods(Pods Pods);
    public abstract void setText(String Text);
    public abstract void setSelectedIndex(Integer SelectedIndex);
}
