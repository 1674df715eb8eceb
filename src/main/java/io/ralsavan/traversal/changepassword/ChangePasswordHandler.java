/*
 * Handles the submit click of the change-password form: it checks both entries' format, checks
 * that they match, and sends the new password through the view model. It also shows the success
 * dialog that leads to email sign-in. The fragment fills password, binding and navigator in
 * onCreateView and viewModel in onActivityCreated; each getter throws
 * UninitializedPropertyAccessException while its field is still null. Values are read from the
 * shared Password object at click time.
 */
package io.ralsavan.traversal.changepassword;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Pair;
import android.view.View;

import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.databinding.CredentialInputBinding;
import io.ralsavan.traversal.databinding.PasswordChangeBinding;
import io.ralsavan.traversal.model.Password;
import io.ralsavan.traversal.model.apirequest.ChangePasswordRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.form.validation.InputValidator;
import io.ralsavan.traversal.form.validation.ValidationCallback;
import io.ralsavan.traversal.form.validation.ValidationField;
import io.ralsavan.traversal.form.validation.ValidationResult;
import io.ralsavan.traversal.form.validation.ValidationRule;
import io.ralsavan.traversal.ui.settings.change_password.ChangePasswordViewModel;
import io.ralsavan.traversal.util.DialogHelper;
import io.ralsavan.traversal.util.TextInputHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordHandler extends ClickGuard {
    /**
     * The same instance the layout is bound to; its values are read on each click, not copied.
     */
    public Password password;
    public FragmentNavigator navigationController;
    public AutoClearedValue<PasswordChangeBinding> binding;
    public ChangePasswordViewModel viewModel;

    public final Password getPassword() {
        Password currentPassword = this.password;
        if (currentPassword == null) {
            Intrinsics.throwUninitializedPropertyAccessException("password");
        }

        return currentPassword;
    }

    public final void setPassword(Password password) {
        Intrinsics.checkNotNullParameter(password, "<set-?>");
        this.password = password;
    }

    public final ChangePasswordViewModel getViewModel() {
        ChangePasswordViewModel currentViewModel = this.viewModel;
        if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        return currentViewModel;
    }

    public final void setViewModel(ChangePasswordViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "<set-?>");
        this.viewModel = viewModel;
    }

    public final FragmentNavigator getNavigationController() {
        FragmentNavigator navigator = this.navigationController;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigationController");
        }

        return navigator;
    }

    public final void setNavigationController(FragmentNavigator navigationController) {
        Intrinsics.checkNotNullParameter(navigationController, "<set-?>");
        this.navigationController = navigationController;
    }

    public final AutoClearedValue<PasswordChangeBinding> getBinding() {
        AutoClearedValue<PasswordChangeBinding> bindingValue = this.binding;
        if (bindingValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return bindingValue;
    }

    public final void setBinding(AutoClearedValue<PasswordChangeBinding> binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    /**
     * Runs for a submit click through ClickGuard. Both entries are checked with PASS_WORD_FORMAT:
     * newField's views with getCurrentPassword() and currentField's views with
     * getConfirmPassword(). The callback then takes one of three paths.
     */
    @Override
    public void onSingleClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        final Context context = v.getContext();
        final InputValidator validator = new InputValidator();
        AutoClearedValue<PasswordChangeBinding> bindingValue = this.binding;
        if (bindingValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        CredentialInputBinding passwordInput = bindingValue.get().newField;
        String passwordLabel = TraversalApp.localizedString("password");
        Intrinsics.checkNotNullExpressionValue(passwordLabel, "TraversalApp.getStringLocalization(\"password\")");
        Password passwordValues = this.password;
        if (passwordValues == null) {
            Intrinsics.throwUninitializedPropertyAccessException("password");
        }

        String currentPassword = passwordValues.getCurrentPassword();
        View[] passwordViews = {passwordInput.inputField, passwordInput.captionText, passwordInput.instructionText};
        // Each field carries its localized label, its current value and the three views of its
        // input group.
        ValidationField<String> passwordField = new ValidationField<>(passwordLabel, currentPassword, passwordViews);
        ValidationRule rule = ValidationRule.PASS_WORD_FORMAT;
        validator.addItem(new Pair<>(passwordField, rule));
        bindingValue = this.binding;
        if (bindingValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        CredentialInputBinding confirmInput = bindingValue.get().currentField;
        String confirmLabel = TraversalApp.localizedString("confirm_password");
        Intrinsics.checkNotNullExpressionValue(confirmLabel, "TraversalApp.getStringLo…ation(\"confirm_password\")");
        passwordValues = this.password;
        if (passwordValues == null) {
            Intrinsics.throwUninitializedPropertyAccessException("password");
        }

        String confirmPassword = passwordValues.getConfirmPassword();
        View[] confirmViews = {confirmInput.inputField, confirmInput.captionText, confirmInput.instructionText};
        ValidationField<String> confirmField = new ValidationField<>(confirmLabel, confirmPassword, confirmViews);
        // The same rule is reused for the confirm field, so both entries must meet one format.
        validator.addItem(new Pair<>(confirmField, rule));
        validator.setCallback(new ValidationCallback() {
            @Override
            public final void onValidated(ArrayList<Pair<ValidationField<?>, ValidationResult>> passedResults,
                    ArrayList<Pair<ValidationField<?>, ValidationResult>> failedResults, String dialogTitle,
                    int requestCancelType) {
                Intrinsics.checkNotNullParameter(failedResults, "failedResults");
                // Any format failure shows the validator's messages as a popup and sends nothing,
                // so the match check runs only when both fields pass.
                if (failedResults.size() > 0) {
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    validator.showMessage(context, InputValidator.DisplayType.POPUP);
                } else if (Intrinsics.areEqual(ChangePasswordHandler.this.getPassword().getCurrentPassword(), ChangePasswordHandler.this.getPassword().getConfirmPassword())) {
                    // Clears any earlier mismatch message on the confirm field before submitting.
                    TextInputHelper.INSTANCE.setMessage(((PasswordChangeBinding) ChangePasswordHandler.this.getBinding().get()).currentField.inputLayout, null, false);
                    ChangePasswordViewModel model = ChangePasswordHandler.this.getViewModel();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    // Only the first entry is sent; at this point it equals the confirmation.
                    String newPassword = ChangePasswordHandler.this.getPassword().getCurrentPassword();
                    // The first request argument is left to its default value.
                    ChangePasswordRequest request = new ChangePasswordRequest(null, newPassword, 1, null);
                    // The request is wrapped with the clicked view's context and given to the view
                    // model, and the fragment's observer reacts to the status that follows.
                    model.submitRequest(new RequestWithToken<>(context, request));
                } else {
                    String message = TraversalApp.localizedString("password_and_confirm_not_match");
                    Intrinsics.checkNotNullExpressionValue(message, "TraversalApp.getStringLo…d_and_confirm_not_match\")");
                    TextInputHelper helper = TextInputHelper.INSTANCE;
                    // The mismatch message is set on the confirm field and the other field's
                    // message is cleared; the same text is then shown in a dialog.
                    helper.setMessage(((PasswordChangeBinding) ChangePasswordHandler.this.getBinding().get()).currentField.inputLayout, TraversalApp.localizedString("password_and_confirm_not_match"), true);
                    helper.setMessage(((PasswordChangeBinding) ChangePasswordHandler.this.getBinding().get()).newField.inputLayout, null, false);
                    DialogHelper.displaySimpleMessage(context, message);
                }

            }
        });
        // validate() is called last, after both fields, the callback and the display flag are set.
        validator.setDisplayErrors(true);
        validator.validate();
    }

    /**
     * Called by the fragment for a SUCCESS result; the dialog's ok button navigates to email
     * sign-in through the navigator.
     */
    public final void showSuccessDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        DialogHelper.displayConfirmDialog(context, TraversalApp.localizedString("change_password_success"), TraversalApp.localizedString("ok"),
                new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                ChangePasswordHandler.this.getNavigationController().showSignInWithEmail(false, false, false);
            }
        });
    }
}
