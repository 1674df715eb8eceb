/*
 * Drives a change-password screen. On a click it checks the current and new password through an
 * InputValidator, then either reports an error or submits a change request through the view model.
 * The Password model, view model, binding and navigator are set from outside through setters. They
 * must be in place before a click or a rule update, because every method reads them directly. As
 * the user types, updatePasswordRules recolors three rule rows, and showSuccessDialog sends the
 * user to email sign-in after the change is confirmed.
 */
package io.ralsavan.traversal.ui.settings.change_password;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.databinding.CredentialInputBinding;
import io.ralsavan.traversal.databinding.PasswordBinding;
import io.ralsavan.traversal.form.validation.InputValidator;
import io.ralsavan.traversal.form.validation.ValidationField;
import io.ralsavan.traversal.form.validation.ValidationRule;
import io.ralsavan.traversal.model.Password;
import io.ralsavan.traversal.model.apirequest.ChangePasswordRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.util.DialogHelper;
import io.ralsavan.traversal.util.TextInputHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.Objects;
import java.util.regex.Pattern;

public final class ChangePasswordFragment2 extends ClickGuard {

    /**
     * This field is public and also exposed by a getter, and showSuccessDialog reads it through
     * the getter when the dialog button is pressed.
     */
    public FragmentNavigator navigationController;

    private Password password;
    private ChangePasswordViewModel viewModel;
    public AutoClearedValue<PasswordBinding> binding;

    /**
     * These patterns are tested with matches(), so the whole value must fit. For example, "abc12"
     * passes the letter and digit checks but fails the length check, having 5 characters where 6
     * are needed.
     */
    private final Pattern letterPattern = Pattern.compile("^.*[a-zA-Z].*$", Pattern.MULTILINE);
    private final Pattern digitPattern = Pattern.compile("^.*[0-9].*$", Pattern.MULTILINE);
    private final Pattern lengthPattern = Pattern.compile("^.{6,}$", Pattern.MULTILINE);

    @Override
    public void onSingleClick(View v) {
        Context viewContext = v.getContext();

        // A new validator is made on each click, so no field or result from an earlier click
        // carries over.
        InputValidator validator = new InputValidator();

        // The current password is checked against the row bound as confirmRow, but its value comes
        // from the Password model rather than from the view.
        CredentialInputBinding oldPasswordBinding = binding.get().confirmRow;
        String oldPasswordField = TraversalApp.localizedString("old_password");
        View[] oldPasswordViews = new View[]{oldPasswordBinding.inputField, oldPasswordBinding.captionText,
                oldPasswordBinding.instructionText};
        ValidationField<String> oldPasswordValidationField = new ValidationField<>(oldPasswordField, password.getCurrentPassword(), oldPasswordViews);
        validator.addItem(new Pair<>(oldPasswordValidationField, ValidationRule.PASS_WORD_FORMAT));

        CredentialInputBinding newPasswordBinding = binding.get().passwordRow;
        String newPasswordField = TraversalApp.localizedString("new_password");
        View[] newPasswordViews = new View[]{newPasswordBinding.inputField, newPasswordBinding.captionText,
                newPasswordBinding.instructionText};
        ValidationField<String> newPasswordValidationField = new ValidationField<>(newPasswordField, password.getPassword(), newPasswordViews);
        validator.addItem(new Pair<>(newPasswordValidationField, ValidationRule.PASS_WORD_FORMAT));

        // This callback holds the checks that come after format validation. Any failed field shows
        // a popup. Otherwise a new password equal to the current one is rejected, a new password
        // equal to its confirmation is submitted, and anything else is a mismatch. Objects.equals
        // counts two nulls as equal.
        validator.setCallback((validFields, failedFields, targetFormat, displayType) -> {
            if (failedFields.size() > 0) {
                validator.showMessage(viewContext, InputValidator.DisplayType.POPUP);
            } else if (Objects.equals(password.getPassword(), password.getCurrentPassword())) {
                TextInputHelper.INSTANCE.setMessage(binding.get().passwordRow.inputLayout, TraversalApp.localizedString("new_password_can_not_same_as_old"), true);
                // Clears any mismatch message left on the confirmation row so that only the
                // current error shows.
                TextInputHelper.INSTANCE.setMessage(binding.get().emailRow.inputLayout, null, false);
                DialogHelper.displaySimpleMessage(viewContext, TraversalApp.localizedString("new_password_can_not_same_as_old"));
            } else {
                if (Objects.equals(password.getPassword(), password.getConfirmPassword())) {
                    TextInputHelper.INSTANCE.setMessage(binding.get().emailRow.inputLayout, null, false);
                    // The request carries the current and the new password, and the confirmation
                    // value is not sent.
                    viewModel.submitRequest(new RequestWithToken<>(viewContext, (new ChangePasswordRequest(password.getCurrentPassword(), password.getPassword()))));
                } else {
                    String errorMsg = TraversalApp.localizedString("new_password_and_confirm_not_match");
                    TextInputHelper.INSTANCE.setMessage(binding.get().emailRow.inputLayout, TraversalApp.localizedString("new_password_and_confirm_not_match"), true);
                    TextInputHelper.INSTANCE.setMessage(binding.get().passwordRow.inputLayout, null, false);
                    DialogHelper.displaySimpleMessage(viewContext, errorMsg);
                }
            }
        });
        // The callback and the display flag are set before validate() so that both are in place
        // when validation runs.
        validator.setDisplayErrors(true);
        validator.validate();
    }

    public void showSuccessDialog(Context context) {
        // Pressing the button opens email sign-in with all three flags set to false.
        DialogHelper.displayConfirmDialog(context, TraversalApp.localizedString("change_password_success"), TraversalApp.localizedString("ok"), (dialog, which) -> getNavigationController().showSignInWithEmail(false, false, false));
    }

    // Marks each password rule (letter, digit, minimum length) as met or not for the typed value
    public void updatePasswordRules(CharSequence currentValue) {
        updateRuleIndicator(binding.get().bodyText, binding.get().rightIcon, letterPattern.matcher(currentValue).matches());
        updateRuleIndicator(binding.get().linkText, binding.get().helpIcon, digitPattern.matcher(currentValue).matches());
        updateRuleIndicator(binding.get().titleText, binding.get().leftIcon, lengthPattern.matcher(currentValue).matches());
    }

    public void updateRuleIndicator(TextView view, ImageView image, boolean ruleMatches) {
        if (ruleMatches) {
            // A matched rule gets the valid color and a check icon. An unmet rule falls back to
            // gray with a dot, so a rule that stops matching is reset on the next update.
            view.setTextColor(ContextCompat.getColor(TraversalApp.getAppContext(), R.color.valid_password));
            image.setImageResource(R.drawable.ic_green_check);
        } else {
            view.setTextColor(ContextCompat.getColor(TraversalApp.getAppContext(), R.color.TextValueGray));
            image.setImageResource(R.drawable.ic_dot);
        }
    }

    public Password getPassword() {
        return password;
    }

    public void setPassword(Password password) {
        this.password = password;
    }


    public ChangePasswordViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(ChangePasswordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public AutoClearedValue<PasswordBinding> getBinding() {
        return binding;
    }

    public void setBinding(AutoClearedValue<PasswordBinding> binding) {
        this.binding = binding;
    }

    public FragmentNavigator getNavigationController() {
        return navigationController;
    }

    public void setNavigationController(FragmentNavigator navigationController) {
        this.navigationController = navigationController;
    }
}
