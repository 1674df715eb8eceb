/*
 * Drives the register-with-email form. It checks the bound views for empty fields and a strong
 * enough password, and updates an indicator for each password requirement as the value changes. On
 * the register click it validates the email, given name and surname held in registerRequest
 * through an InputValidator. When all three pass and the user confirms the email in a dialog, the
 * request is tidied and handed to registerViewModel. The binding, request, view model and
 * navigator are injected through setters and have to be in place before the methods that read them
 * run.
 */
package io.ralsavan.traversal.ui.signin.registerwithemail;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.databinding.RegisterEmailBinding;
import io.ralsavan.traversal.databinding.TextInputBinding2;
import io.ralsavan.traversal.databinding.TextInputFormBinding;
import io.ralsavan.traversal.model.apirequest.RegisterRequest;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.form.validation.InputValidator;
import io.ralsavan.traversal.form.validation.ValidationCallback;
import io.ralsavan.traversal.form.validation.ValidationField;
import io.ralsavan.traversal.form.validation.ValidationResult;
import io.ralsavan.traversal.form.validation.ValidationRule;
import io.ralsavan.traversal.util.BaseTextInputEditText;
import io.ralsavan.traversal.util.DialogHelper;
import io.ralsavan.traversal.util.StringHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

public final class RegisterFormController {
    /** Password rules: contains a letter, contains a digit, at least six characters */
    private final Pattern letterPattern = Pattern.compile("^.*[a-zA-Z].*$", Pattern.MULTILINE);
    /**
     * Each pattern is checked with matches(), so it has to cover the whole value; because . does
     * not cross a line break, a value holding a newline fails all three.
     */
    private final Pattern digitPattern = Pattern.compile("^.*[0-9].*$", Pattern.MULTILINE);
    /**
     * Example: "abc12" fails this length check with five characters, while "abc123" passes all
     * three patterns.
     */
    private final Pattern lengthPattern = Pattern.compile("^.{6,}$", Pattern.MULTILINE);

    /**
     * Source of the values validated on register; while it is null, empty strings are validated in
     * place of the email and names.
     */
    private RegisterRequest registerRequest;
    public RegisterViewModel registerViewModel;
    public FragmentNavigator navigationController;

    /**
     * Every method here calls get() on this without a null check, so setBinding has to run before
     * any of them.
     */
    public AutoClearedValue<RegisterEmailBinding> binding;

    /**
     * Returns false as soon as one of the three text inputs is empty, then requires the password
     * input to match all three patterns; filled fields with password "abcdef" give false because
     * it has no digit.
     */
    public final boolean isFormValid() {
        String passwordValue;

        for (BaseTextInputEditText item : Arrays.asList(
                binding.get().includedForm.inputField,
                binding.get().includedField.inputField,
                binding.get().includedPhone.inputField
        )) {
            Editable text = item.getText();
            // Only a non-null empty Editable counts as empty; a null text lets the loop move on to
            // the next field.
            if (text != null && text.length() == 0) {
                return false;
            }
        }

        // if other field valid -> check password validation
        passwordValue = String.valueOf(binding.get().includedDropdown.inputField.getText());
        return (letterPattern.matcher(passwordValue).matches() &&
                digitPattern.matcher(passwordValue).matches() &&
                lengthPattern.matcher(passwordValue).matches());
    }

    /**
     * Opens the register-with-email screen through the navigator, passing the request's email, or
     * an empty string when the request or its email is null.
     */
    public final void navigateWithEmail() {
        FragmentNavigator fragmentNavigator = this.navigationController;

        RegisterRequest request = this.registerRequest;
        String email;
        if (request != null) {
            email = request.getEmail();
            if (email == null) {
                email = "";
            }
        } else {
            email = "";
        }
        fragmentNavigator.showRegisterWithEmail(email, false);
    }

    /**
     * Validates the email, given name and surname taken from registerRequest, not read from the
     * text views; each value is paired with its label, its views and a rule, then queued on a
     * fresh InputValidator whose outcome arrives through the callback set below.
     */
    public final void onRegisterClicked(@NonNull View clickedView) {
        final Context viewContext = clickedView.getContext();

        final InputValidator validator = new InputValidator();

        {

            TextInputFormBinding emailForm = this.binding.get().includedForm;
            String emailLabel = TraversalApp.getStringLocalization("email_address");
            RegisterRequest request = this.registerRequest;
            String email;
            if (request != null) {
                email = request.getEmail();
                if (email == null) {
                    email = "";
                }
            } else {
                email = "";
            }

            ValidationField<String> field = new ValidationField(
                    emailLabel, email,
                    new View[]{emailForm.inputField, emailForm.labelView, emailForm.hintView}
            );
            ValidationRule rule = ValidationRule.EMAIL_FORMAT;
            Pair item = new Pair(field, rule);
            validator.addItem(item);
        }
        {
            TextInputBinding2 firstNameForm = this.binding.get().includedField;
            String firstNameLabel = TraversalApp.getStringLocalization("given_name");
            RegisterRequest request = this.registerRequest;
            String firstName;
            if (request != null) {
                firstName = request.getGivenName();
                if (firstName == null) {
                    firstName = "";
                }
            } else {
                firstName = "";
            }

            // Both lookaheads must hold: words of non-space characters joined by single spaces
            // with nothing leading or trailing, and 1 to 50 characters that are only whitespace or
            // ASCII letters; "Ana Maria" passes, while "Ana  Maria", " Ana" and "Ana2" fail.
            ValidationField<String> field = new ValidationField(
                    firstNameLabel, firstName, "^(?=^\\S+(?: \\S+)*$)(?=[\\sa-zA-Z]{1,50}$).*$",
                    new View[]{firstNameForm.inputField, firstNameForm.labelView, firstNameForm.instructionView}
            );
            ValidationRule rule = ValidationRule.PATTERN;
            Pair item = new Pair(field, rule);
            validator.addItem(item);
        }

        {
            TextInputBinding2 surnameForm = this.binding.get().includedPhone;
            String surnameLabel = TraversalApp.getStringLocalization("surname");
            RegisterRequest request = this.registerRequest;
            String surname;
            if (request != null) {
                surname = request.getSurname();
                if (surname == null) {
                    surname = "";
                }
            } else {
                surname = "";
            }

            // Same name pattern as the given name, applied to the surname value.
            ValidationField<String> field = new ValidationField(
                    surnameLabel, surname, "^(?=^\\S+(?: \\S+)*$)(?=[\\sa-zA-Z]{1,50}$).*$",
                    new View[]{surnameForm.inputField, surnameForm.labelView, surnameForm.instructionView}
            );
            ValidationRule rule = ValidationRule.PATTERN;
            Pair item = new Pair(field, rule);
            validator.addItem(item);
        }

        // Only an empty failed list leads on to the confirmation dialog; any failure shows the
        // validator's messages as a popup instead.
        validator.setCallback(new ValidationCallback() {
            @Override
            public final void onValidated(ArrayList<Pair<ValidationField<?>, ValidationResult>> validFields,
                    ArrayList<Pair<ValidationField<?>, ValidationResult>> failedFields, String message, int code) {

                if (failedFields.size() <= 0) {

                    RegisterRequest currentRequest = RegisterFormController.this.getRegisterRequest();
                    // The dialog text is the localized confirm prompt, a line break, then the
                    // email being registered; the cancel action is given a null listener.
                    DialogHelper.displayConfirmDialog(
                            viewContext,
                            new StringBuilder().append(
                                    TraversalApp.getStringLocalization("confirm_email")
                            ).append('\n').append(
                                    currentRequest != null ? currentRequest.getEmail() : null
                            ).toString(),
                            TraversalApp.getStringLocalization("confirm"),
                            TraversalApp.getStringLocalization("cancel"),
                            new DialogInterface.OnClickListener() {
                                // Runs on confirm: the given name is passed through
                                // StringHelper.removeExtraSpace, a null or blank original name is
                                // set to null, and the request is then handed to the view model.
                                @Override
                                public final void onClick(DialogInterface dialog, int which)  {
                                    RegisterRequest request = RegisterFormController.this.getRegisterRequest();
                                    if (request != null ) {
                                        RegisterRequest nameSource = RegisterFormController.this.getRegisterRequest();
                                        request.setGivenName(
                                                StringHelper.removeExtraSpace(
                                                        nameSource != null ? nameSource.getGivenName() : null
                                                )
                                        );
                                    }

                                    RegisterRequest originalNameSource = RegisterFormController.this.getRegisterRequest();
                                    String origName = originalNameSource != null ?
                                            originalNameSource.getOriginalName() : null;
                                    // a missing or blank original name is cleared before submitting
                                    if (origName == null || isBlank(origName)) {
                                        request = RegisterFormController.this.getRegisterRequest();
                                        if (request != null) {
                                            request.setOriginalName(null);
                                        }
                                    }

                                    // With no request, confirming changes nothing and the view
                                    // model is not called.
                                    request = RegisterFormController.this.getRegisterRequest();
                                    if (request != null) {
                                        RegisterFormController.this.getRegisterViewModel().setRegisterRequest(request);
                                    }

                                }
                            },
                            null
                    );
                } else {
                    InputValidator inputValidator = validator;
                    Context context = clickedView.getContext();
                    // The popup is built with the clicked view's context.
                    inputValidator.showMessage(context, InputValidator.DisplayType.POPUP);
                }
            }
        });

        // Error display is switched on and the callback registered before validate() is called.
        validator.setDisplayErrors(true);
        validator.validate();
    }

    /**
     * Re-evaluates each password pattern against the current value and refreshes its pair:
     * subtitleText with centerIcon for the letter rule, footerText with rightIcon for the digit
     * rule, headerText with leftIcon for the length rule; typing "ab1" marks letter and digit met
     * and length unmet.
     */
    public final void updatePasswordRules(@NonNull CharSequence currentValue) {
        TextView tvLetter = this.binding.get().subtitleText;
        ImageView imgLetter = this.binding.get().centerIcon;

        this.updateRequirementIndicator(tvLetter, imgLetter, this.letterPattern.matcher(currentValue).matches());
        TextView tvDigit = this.binding.get().footerText;
        ImageView imgDigit = this.binding.get().rightIcon;

        this.updateRequirementIndicator(tvDigit, imgDigit, this.digitPattern.matcher(currentValue).matches());

        TextView tvLength = this.binding.get().headerText;
        ImageView imgLength = this.binding.get().leftIcon;

        this.updateRequirementIndicator(tvLength, imgLength, this.lengthPattern.matcher(currentValue).matches());
    }

    /**
     * A met requirement gets the valid_password color and the green check, an unmet one the
     * TextValueGray color and a dot; colors resolve through the application context, not the
     * view's.
     */
    public final void updateRequirementIndicator(TextView view, ImageView image, boolean valid) {
        int indicatorIcon;
        if (valid) {
            view.setTextColor(ContextCompat.getColor(TraversalApp.getAppContext(), R.color.valid_password));
            indicatorIcon = R.drawable.ic_green_check;
        } else {
            view.setTextColor(ContextCompat.getColor(TraversalApp.getAppContext(), R.color.TextValueGray));
            indicatorIcon = R.drawable.ic_dot;
        }

        image.setImageResource(indicatorIcon);
    }

    public final RegisterRequest getRegisterRequest() {
        return this.registerRequest;
    }

    public final void setRegisterRequest(RegisterRequest registerRequest) {
        this.registerRequest = registerRequest;
    }

    /**
     * Returns the stored field as is; the confirm path calls this, so setRegisterViewModel must
     * have run before the user confirms.
     */
    @NonNull
    public final RegisterViewModel getRegisterViewModel() {
        RegisterViewModel viewModel = this.registerViewModel;

        return viewModel;
    }

    public final void setRegisterViewModel(@NonNull RegisterViewModel registerViewModel) {
        this.registerViewModel = registerViewModel;
    }

    public final void setBinding(@NonNull AutoClearedValue<RegisterEmailBinding> binding) {
        this.binding = binding;
    }

    public final void setNavigationController(@NonNull FragmentNavigator navigationController) {
        this.navigationController = navigationController;
    }

    /** True when the value holds only whitespace characters. */
    private static boolean isBlank(String value) {
        // Returns true for an empty string, since the loop never runs. A character counts as blank
        // if Character.isWhitespace or Character.isSpaceChar accepts it, so a non-breaking space
        // (U+00A0), which only isSpaceChar accepts, is blank too.
        for (int index = 0; index < value.length(); index++) {
            char character = value.charAt(index);
            if (!Character.isWhitespace(character) && !Character.isSpaceChar(character)) {
                return false;
            }
        }
        return true;
    }

}
