/*
 * Accepts a non-empty string only when StringHelper.onlyLetterSpace approves it. Otherwise it
 * reports either a missing value, or a WRONG_FORMAT message prefixed with the field's title for
 * non-empty text that fails the check.
 */
package io.ralsavan.traversal.form.validation;

import io.ralsavan.traversal.util.StringHelper;

import static io.ralsavan.traversal.TraversalApp.localizedString;

public final class LettersValidator {
    public ValidationResult validate(ValidationField<String> inputObject, ValidationRule rule) {
        ValidationResult validationResult = new ValidationResult();
        if (inputObject.getValue() != null && inputObject.getValue().length() != 0
                && StringHelper.onlyLetterSpace(inputObject.getValue())) {
            validationResult.setValid(true);
        } else {
            validationResult.setValid(false);
            // Non-empty text here means the letter check failed, so only null or empty input is
            // reported as missing.
            if (inputObject.getValue() != null && inputObject.getValue().length() != 0) {
                validationResult.setMessage(inputObject.getName() + " " + localizedString("invalid_format"));
                validationResult.setErrorType(ErrorType.WRONG_FORMAT);
            } else {
                validationResult.setMessage(localizedString("enter_missing_info"));
                validationResult.setErrorType(ErrorType.EMPTY_FIELD);
            }
        }

        return validationResult;
    }
}
