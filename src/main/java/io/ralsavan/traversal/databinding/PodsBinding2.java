/*
 * Holds the icon, badge, label and instruction views of a pods row, with abstract setters for
 * eight values: a parent binding, enabled, the pods data, a title, a click handler, selected,
 * expanded and a count. Each value except the count has a protected field for the implementation
 * to keep it in, and none has a getter.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.TextViewWithInstruction;

public abstract class PodsBinding2 extends ViewDataBinding {
    public final ImageView iconImage;
    public final ImageView badgeImage;
    public final TextView labelText;
    public final TextViewWithInstruction instructionText;

    protected PodsBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , ImageView badgeImage
        , TextView labelText
        , TextViewWithInstruction instructionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.labelText = labelText;
        this.instructionText = instructionText;
    }

    /**
     * The parent is another PodsBinding2, so one row binding can be linked to an enclosing one of
     * the same type.
     */
    public abstract void setParentBinding(PodsBinding2 ParentBinding) ;

    protected PodsBinding2 mParentBinding;
    public abstract void setEnabled(boolean Enabled) ;

    protected boolean mEnabled;
    public abstract void setPods(Pods Pods) ;

    protected Pods mPods;
    public abstract void setTitle(String Title) ;

    protected String mTitle;
    public abstract void setClickHandler(ClickGuard clickHandler) ;

    protected ClickGuard mClickHandler;
    /**
     * Takes a boxed Boolean, so null is a third state distinct from false; mSelected keeps that
     * same type.
     */
    public abstract void setSelected(Boolean Selected) ;

    protected Boolean mSelected;
    public abstract void setExpanded(boolean Expanded) ;

    /**
     * mExpanded and mEnabled are primitives and read false until a subclass assigns them.
     */
    protected boolean mExpanded;
    public abstract void setCount(Integer Count) ;

}
