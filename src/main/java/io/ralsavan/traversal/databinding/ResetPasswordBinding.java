/*
 * Abstract binding that exposes a submit button, message and hint text views, an overlay view, a
 * container layout and an included TextInputFormBinding as final fields. It also holds a
 * ForgotPasswordHandler presenter and a ResetPasswordRequest, both assigned through abstract
 * setters that concrete subclasses implement. The request can be read back through getRequest.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.apirequest.ResetPasswordRequest;
import io.ralsavan.traversal.ui.signin.forgotpassword.ForgotPasswordHandler;

public abstract class ResetPasswordBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final View overlay;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextInputFormBinding toolbar;
    // variables
    protected ForgotPasswordHandler presenter;
    protected ResetPasswordRequest request;
    /**
     * Returns the protected request field, which stays null until something assigns it.
     */
    public ResetPasswordRequest getRequest() {
        return this.request;
    }

	protected ResetPasswordBinding(Object bindingComponent, View root, int localFieldCount
        , Button button
        , ImageView icon
        , TextInputFormBinding toolbar
        , LinearLayout container
        , ScrollView scroll
        , View overlay
        , TextView messageView
        , TextView hintView
    ) {
		super(bindingComponent, root, localFieldCount);
        // The button parameter is stored under the name submitButton, while the other stored views
        // keep their parameter names.
        this.submitButton = button;
        this.toolbar = toolbar;
        this.container = container;
        this.overlay = overlay;
        this.messageView = messageView;
        this.hintView = hintView;
    }

    public abstract void setPresenter(@Nullable ForgotPasswordHandler presenter);

    public abstract void setRequest(@Nullable ResetPasswordRequest request);

}
