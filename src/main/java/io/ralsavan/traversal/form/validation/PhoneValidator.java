/*
 * Validates phone numbers with a fixed pattern: a leading plus sign or digit followed by 7 to 16
 * digits, 8 to 17 characters in all. So "+12345678" passes, and "1234567" fails because only 6
 * digits follow the first character.
 */
package io.ralsavan.traversal.form.validation;

import static io.ralsavan.traversal.TraversalApp.localizedString;

public final class PhoneValidator extends PatternValidator {
        @Override
        public ValidationResult validate(ValidationField<String> inputObject, ValidationRule rule) {
            ValidationResult validationResult = new ValidationResult();
            if (inputObject.getValue() == null || inputObject.getValue().length() == 0) {
                validationResult.setValid(false);
                validationResult.setMessage(localizedString("enter_missing_info"));
                validationResult.setErrorType(ErrorType.EMPTY_FIELD);
                return validationResult;
            }

            // Any mismatch gets incorrect_format from the parent, since this pattern is not one it
            // checks for.
            setPattern("^(\\+|\\d)[0-9]{7,16}$");
            return super.validate(inputObject, rule);
        }
}
