/*
 * Fails a null or empty string as EMPTY_FIELD and passes anything else, including text made only
 * of spaces.
 */
package io.ralsavan.traversal.form.validation;

import static io.ralsavan.traversal.TraversalApp.localizedString;

public final class RequiredValidator {
    public ValidationResult validate(ValidationField<String> inputObject, ValidationRule rule) {
        ValidationResult validationResult = new ValidationResult();
        if (inputObject.getValue() == null || inputObject.getValue().length() == 0) {
            validationResult.setValid(false);

            // The message is filled only for the NON_EMPTY rule; under any other rule, an empty
            // field fails with a null message.
            if (rule == ValidationRule.NON_EMPTY)
                validationResult.setMessage(localizedString("enter_missing_info"));

            validationResult.setErrorType(ErrorType.EMPTY_FIELD);
        } else {
            validationResult.setValid(true);
        }
        return validationResult;
    }
}
