/*
 * Performs the same day-level check as DateLaterValidator: the format and value strings are parsed
 * as longs and handed to DateTimeHelper.check2TimeByDay, and only a true result passes. Missing
 * input, including the text "null", fails as EMPTY_FIELD before any parsing; a false result or a
 * missing format fails as SPECIAL_TEXT.
 */
package io.ralsavan.traversal.form.validation;

import io.ralsavan.traversal.util.DateTimeHelper;

import java.util.Objects;

import static io.ralsavan.traversal.TraversalApp.localizedString;

public final class DateRangeValidator {
    public ValidationResult validate(ValidationField<String> inputObject, ValidationRule rule) {
        ValidationResult validationResult = new ValidationResult();
        // Rejecting "null" here keeps that text away from Long.parseLong below.
        if (inputObject.getValue() == null
                || inputObject.getValue().length() == 0
                || Objects.equals(inputObject.getValue(), "null")
        ) {
            validationResult.setValid(false);
            validationResult.setMessage(localizedString("enter_missing_info"));
            validationResult.setErrorType(ErrorType.EMPTY_FIELD);
            return validationResult;
        }

        // Both strings must be whole decimal longs; anything else makes Long.parseLong throw
        // NumberFormatException instead of returning a result.
        if (inputObject.getFormat() == null
                || inputObject.getValue() == null
                || !DateTimeHelper.INSTANCE.check2TimeByDay(inputObject.getFormat() != null ? Long.parseLong(inputObject.getFormat()) : null, inputObject.getValue() != null ? Long.parseLong(inputObject.getValue()) : null)
        ) {
            validationResult.setValid(false);
            // A missing compare title is passed as an empty string.
            validationResult.setMessage(localizedString("date_must_be_later", inputObject.getName(), Objects.toString(inputObject.getSecondaryName(), "")));
            validationResult.setErrorType(ErrorType.SPECIAL_TEXT);
        } else {
            validationResult.setValid(true);
        }
        return validationResult;
    }
}
