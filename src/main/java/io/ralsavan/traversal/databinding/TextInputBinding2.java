/*
 * Abstract binding for a text-input row with an icon, a label, an instruction view and an
 * AlphabetTextInputEditText. It declares abstract setters for the row's bound variables, such as
 * title, hint, error text, maximum length and flags for loading, required, enabled and visible,
 * plus a ClickGuard view model. Protected fields keep these values for subclasses, and getters
 * expose some of them.
 */
package io.ralsavan.traversal.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.AlphabetTextInputEditText;
import io.ralsavan.traversal.util.EmptyStateTextInputLayout;
import io.ralsavan.traversal.util.TextViewWithInstruction;

public abstract class TextInputBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final AlphabetTextInputEditText inputField;
    @NonNull
    public final TextViewWithInstruction instructionView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelView;
    // variables
    protected boolean required;
    /**
     * Reads the visible field declared further down; field order does not matter for access within
     * the class.
     */
    public boolean isVisible() {
        return this.visible;
    }
    protected ClickGuard viewModel;
    public ClickGuard getViewModel() {
        return this.viewModel;
    }
    protected String title;
    public String getTitle() {
        return this.title;
    }
    protected String hint;
    protected String errorText;
    /**
     * Defaults to 0 until assigned, just as the boolean fields default to false.
     */
    protected int maxLength;
    protected boolean loading;
    protected boolean visible;
    public String getHint() {
        return this.hint;
    }

	protected TextInputBinding2(Object bindingComponent, View root, int localFieldCount
        , ImageView iconView
        , LinearLayout contentLayout
        , LinearLayout loadLayout
        , EmptyStateTextInputLayout layoutInput
        , TextView labelView
        , TextViewWithInstruction instructionView
        , AlphabetTextInputEditText inputField
    ) {
		super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.labelView = labelView;
        this.instructionView = instructionView;
        this.inputField = inputField;
    }

    public abstract void setIcon(@Nullable Drawable icon);

    public abstract void setMaxLength(int maxLength);

    public abstract void setErrorText(@Nullable String errorText);

    public abstract void setTitle(@NonNull String title);

    public abstract void setLoading(boolean loading);

    public abstract void setRequired(boolean required);

    public abstract void setViewModel(@Nullable ClickGuard viewModel);

    public abstract void setEnabled(boolean enabled);

    public abstract void setHint(@NonNull String hint);

    public abstract void setVisible(boolean visible);

}
