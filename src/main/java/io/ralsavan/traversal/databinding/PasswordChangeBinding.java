/*
 * Binds a password change form made of two nested credential input rows, a submit button, a
 * message text and a divider. It holds the Password model and a ClickGuard presenter. The setters
 * are left to a subclass, which stores the values in the protected fields; getPassword exposes the
 * bound model, so the form's owner can read the current model back.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.Password;
import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class PasswordChangeBinding extends ViewDataBinding {
    @NonNull
    public final Button submitButton;
    /**
     * Nested binding for the first credential row; that row's own label, hint and error setters
     * are reached through this field, and the same applies to newField.
     */
    @NonNull
    public final CredentialInputBinding currentField;
    @NonNull
    public final CredentialInputBinding newField;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final View divider;

    @Nullable
    protected Password mPassword;
    @Nullable
    protected ClickGuard mPresenter;

    protected PasswordChangeBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
                                    final int _localFieldCount, @NonNull final Button submitButton,
                                    @NonNull final CredentialInputBinding currentField, @NonNull final CredentialInputBinding newField,
                                    @NonNull final TextView messageText, @NonNull final ScrollView scrollView,
                                    @NonNull final View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.currentField = currentField;
        this.newField = newField;
        this.messageText = messageText;
        this.divider = divider;
    }

    @Nullable
    public Password getPassword() {
        return mPassword;
    }

    public abstract void setPassword(@Nullable Password password);

    public abstract void setPresenter(@Nullable ClickGuard presenter);
}
