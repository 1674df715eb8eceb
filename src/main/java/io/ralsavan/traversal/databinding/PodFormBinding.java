/*
 * Abstract binding for a pod form with two buttons, two text inputs, two icons, a label and three
 * instruction views, all exposed as public final fields. Bound state (the Pods model, title and
 * subtitle text, a ClickGuard presenter, an icon, error text, and visible and enabled flags) sits
 * in protected fields written by concrete subclasses through the abstract setters, and three
 * getters read back title, subtitle and presenter. nestedBinding holds another PodFormBinding, so
 * one form can refer to a second.
 */
package io.ralsavan.traversal.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.BaseTextInputEditText;
import io.ralsavan.traversal.util.TextViewWithInstruction;

public abstract class PodFormBinding extends ViewDataBinding {

    public final Button secondaryButton;
    public final BaseTextInputEditText secondInput;
    public final ImageView rightIcon;
    public final FrameLayout container;
    public final TextViewWithInstruction secondInstruction;
    public final TextView labelView;
    public final Button primaryButton;
    public final BaseTextInputEditText firstInput;
    public final ImageView leftIcon;
    public final TextViewWithInstruction firstInstruction;
    public final TextViewWithInstruction thirdInstruction;
    protected Pods pods;
    protected String titleText;
    protected String subtitleText;
    protected ClickGuard presenter;
    protected Drawable iconDrawable;
    protected String errorText;
    protected boolean visible;
    protected boolean enabled;
    /**
     * Typed as this abstract class, so any concrete pod form binding can be nested here; null
     * until a subclass sets it.
     */
    protected PodFormBinding nestedBinding;

    /**
     * Stores the views as given, with no null checks, so a layout lacking one of them leaves that
     * field null.
     */
    protected PodFormBinding(Object bindingComponent, View root, int localFieldCount,
            Button primaryButton, Button secondaryButton, BaseTextInputEditText firstInput,
            BaseTextInputEditText secondInput, ImageView leftIcon, ImageView rightIcon,
            FrameLayout container, LinearLayout contentLayout, TextView labelView,
            TextViewWithInstruction firstInstruction, TextViewWithInstruction secondInstruction,
            TextViewWithInstruction thirdInstruction) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.container = container;
        this.labelView = labelView;
        this.firstInstruction = firstInstruction;
        this.secondInstruction = secondInstruction;
        this.thirdInstruction = thirdInstruction;
    }

    public abstract void setPods(Pods Pods);

    public abstract void setTitleText(String TitleText);

    /**
     * Getters return the field as a subclass last wrote it, or null before any write, because the
     * base never assigns these fields.
     */
    public String getTitleText() {
        return titleText;
    }

    public abstract void setSubtitleText(String SubtitleText);

    public String getSubtitleText() {
        return subtitleText;
    }

    public ClickGuard getPresenter() {
        return presenter;
    }

    public abstract void setPresenter(ClickGuard Presenter);

    public abstract void setIconDrawable(Drawable IconDrawable);

    public abstract void setErrorText(String ErrorText);

    public abstract void setVisible(boolean Visible);

    public abstract void setEnabled(boolean Enabled);

    public abstract void setNestedBinding(PodFormBinding NestedBinding);

}
