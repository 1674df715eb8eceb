/*
 * Checks a string field's length against minimum and maximum bounds that
 * ConverterHelper.toLengthRule reads from the field's format string. Empty values fail as missing,
 * and a length outside the bounds fails as WRONG_FORMAT.
 */
package io.ralsavan.traversal.form.validation;

import io.ralsavan.traversal.model.LengthInput;
import io.ralsavan.traversal.util.ConverterHelper;

import static io.ralsavan.traversal.TraversalApp.localizedString;

public final class LengthValidator {
    public ValidationResult validate(ValidationField<String> inputObject, ValidationRule rule) {
        ValidationResult validationResult = new ValidationResult();
        if (inputObject.getValue() == null || inputObject.getValue().length() == 0) {
            validationResult.setValid(false);
            validationResult.setMessage(localizedString("enter_missing_info"));
            validationResult.setErrorType(ErrorType.EMPTY_FIELD);
            return validationResult;
        }
        LengthInput lengthInput = ConverterHelper.toLengthRule(inputObject.getFormat());
        // Both bounds are inclusive, and length counts UTF-16 chars with no trimming: with min 3
        // and max 5, "abc" and "abcde" pass, while "ab" and "abcdef" fail.
        if (inputObject.getValue().length() <  lengthInput.getMinLength() || inputObject.getValue().length() > lengthInput.getMaxLength()) {
            validationResult.setValid(false);
            // The message always cites the minimum, even when the value is too long.
            validationResult.setMessage(inputObject.getName() + " " + localizedString("min_length_incorrect", String.valueOf(lengthInput.getMinLength())));
            validationResult.setErrorType(ErrorType.WRONG_FORMAT);
        } else {
            validationResult.setValid(true);
        }

        return validationResult;
    }
}
