/*
 * Holds the icon, container, switch and instruction views of a pods row with a toggle, plus
 * abstract setters for a parent binding, enabled, the pods data, description, click handler,
 * expanded, count, title and checked. Apart from the count, each setter has a matching protected
 * field, and mSubtitle is a further field with no setter here.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.TextViewWithInstruction;

public abstract class PodsSwitchBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final RelativeLayout container;
    public final SwitchCompat toggleSwitch;
    public final TextViewWithInstruction instructionText;

    /**
     * iconImage comes first, then two RelativeLayouts; container takes the first of the two, so
     * their order matters.
     */
    protected PodsSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , RelativeLayout container
        , RelativeLayout pods
        , SwitchCompat toggleSwitch
        , TextViewWithInstruction instructionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.container = container;
        this.toggleSwitch = toggleSwitch;
        this.instructionText = instructionText;
    }

    public abstract void setParentBinding(PodsSwitchBinding ParentBinding) ;

    protected PodsSwitchBinding mParentBinding;
    public abstract void setEnabled(boolean Enabled) ;

    protected boolean mEnabled;
    public abstract void setPods(Pods Pods) ;

    protected Pods mPods;
    public abstract void setDescription(String Description) ;

    protected String mDescription;
    public abstract void setClickHandler(ClickGuard clickHandler) ;

    protected ClickGuard mClickHandler;
    public abstract void setExpanded(boolean Expanded) ;

    protected boolean mExpanded;
    public abstract void setCount(Integer Count) ;

    public abstract void setTitle(String Title) ;

    protected String mTitle;
    /**
     * The checked state is a boxed Boolean, so a null value can differ from an unchecked switch.
     */
    public abstract void setChecked(Boolean Checked) ;

    protected Boolean mChecked;

    protected String mSubtitle;

}
