/*
 * On a single tap that passes the double-click check, builds an InputValidator holding one field,
 * the bound request's e-mail checked with EMAIL_FORMAT. A failure shows the validator's message as
 * a pop-up, and a pass hands the same request object to the view model. The view model and the
 * binding both come in through the setters. Both must be set before the first tap, because
 * onSingleClick reads them without a null check.
 */
package io.ralsavan.traversal.ui.signin.forgotpassword;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import java.util.ArrayList;

import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.databinding.ResetPasswordBinding;
import io.ralsavan.traversal.databinding.TextInputFormBinding;
import io.ralsavan.traversal.form.validation.InputValidator;
import io.ralsavan.traversal.form.validation.ValidationCallback;
import io.ralsavan.traversal.form.validation.ValidationField;
import io.ralsavan.traversal.form.validation.ValidationResult;
import io.ralsavan.traversal.form.validation.ValidationRule;
import io.ralsavan.traversal.model.apirequest.ResetPasswordRequest;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.common.AutoClearedValue;

/**
 * Presenter of the forgot-password screen: the submit button checks the e-mail's format and sends
 * the bound request for a reset mail.
 */
public final class ForgotPasswordHandler extends ClickGuard {
    private ForgotPasswordViewModel viewModel;
    private AutoClearedValue<ResetPasswordBinding> binding;

    @Override
    public void onSingleClick(View v) {
        // isNotDoubleClick comes from ClickGuard; a false result ends the tap with nothing
        // validated or sent.
        if (!isNotDoubleClick()) {
            return;
        }
        final Context context = v.getContext();
        // The request is read from the binding at tap time, so whatever the bound form holds is
        // what gets checked and submitted.
        final ResetPasswordRequest request = binding.get().getRequest();
        // The binding's field named toolbar is used as the text-input form; its input, label and
        // hint views go to the validator together with the e-mail value.
        TextInputFormBinding input = binding.get().toolbar;
        final InputValidator validator = new InputValidator();
        validator.addItem(new Pair<>(new ValidationField<>(TraversalApp.localizedString("email_address"), request.getEmail(),
                input.inputField, input.labelView, input.hintView), ValidationRule.EMAIL_FORMAT));
        validator.setCallback(new ValidationCallback() {
            @Override
            public void onValidated(ArrayList<Pair<ValidationField<?>, ValidationResult>> passedResults,
                    ArrayList<Pair<ValidationField<?>, ValidationResult>> failedResults, String errorMessage, int messageCode) {
                // Only the failed list decides the outcome. passedResults, errorMessage and
                // messageCode are not read here.
                if (failedResults.size() > 0) {
                    validator.showMessage(context, InputValidator.DisplayType.POPUP);
                } else {
                    viewModel.submitRequest(request);
                }
            }
        });
        // The callback and the display flag are both set before validate() is called.
        validator.setDisplayErrors(true);
        validator.validate();
    }

    public void setViewModel(ForgotPasswordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setBinding(AutoClearedValue<ResetPasswordBinding> binding) {
        this.binding = binding;
    }
}
