/*
 * Exposes the views of one labelled text input row (icon, input layout, caption, instruction text
 * and edit field) and the bound values that drive them: label, hint, error text and an enabled
 * flag. A subclass implements the setters, keeps the values in the protected fields and applies
 * them to the views; only the label can be read back here. PasswordChangeBinding nests this type
 * twice, so one implementation serves both of its credential rows.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.util.BaseTextInputEditText;
import io.ralsavan.traversal.util.EmptyStateTextInputLayout;
import io.ralsavan.traversal.util.TextViewWithInstruction;

public abstract class CredentialInputBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final EmptyStateTextInputLayout inputLayout;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final TextViewWithInstruction instructionText;
    @NonNull
    public final BaseTextInputEditText inputField;

    /**
     * Read back through getLabel; null when no label has been bound.
     */
    @Nullable
    protected String mLabel;
    @Nullable
    protected String mHint;
    @Nullable
    protected String mErrorText;
    /**
     * Primitive, so it is false until setEnabled is called.
     */
    protected boolean mEnabled;

    protected CredentialInputBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
                                     final int _localFieldCount, @NonNull final ImageView iconView,
                                     @NonNull final EmptyStateTextInputLayout inputLayout, @NonNull final TextView captionText,
                                     @NonNull final TextViewWithInstruction instructionText,
                                     @NonNull final BaseTextInputEditText inputField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.inputLayout = inputLayout;
        this.captionText = captionText;
        this.instructionText = instructionText;
        this.inputField = inputField;
    }

    @Nullable
    public String getLabel() {
        return mLabel;
    }

    public abstract void setEnabled(boolean enabled);

    /**
     * This class has no field for the value, so where it is kept is left to the subclass.
     */
    public abstract void setValue(@Nullable String value);

    public abstract void setHint(@Nullable String hint);

    public abstract void setErrorText(@Nullable String errorText);
}
