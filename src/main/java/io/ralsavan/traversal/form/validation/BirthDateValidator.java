/*
 * Validates a date-of-birth style string field. An empty value fails as missing. Otherwise the
 * value is parsed with the field's format and compared with the current time by
 * DateTimeHelper.check2TimeByDay, and the field is invalid when that check returns true or when
 * the format is missing.
 */
package io.ralsavan.traversal.form.validation;

import io.ralsavan.traversal.util.DateTimeHelper;

import java.util.Calendar;
import java.util.Objects;

import static io.ralsavan.traversal.TraversalApp.localizedString;

public final class BirthDateValidator {
        public ValidationResult validate(ValidationField<String> inputObject, ValidationRule rule) {
            ValidationResult validationResult = new ValidationResult();
            if (inputObject.getValue() == null || inputObject.getValue().length() == 0) {
                validationResult.setValid(false);
                validationResult.setMessage(localizedString("enter_missing_info"));
                validationResult.setErrorType(ErrorType.EMPTY_FIELD);
                return validationResult;
            }
            // A null format fails here before any parsing is tried.
            if (inputObject.getFormat() == null
                    || inputObject.getValue() == null
                    || DateTimeHelper.INSTANCE.check2TimeByDay(
                    DateTimeHelper.INSTANCE.getCalendarFromString(inputObject.getValue(), inputObject.getFormat()),
                    Calendar.getInstance())){
                validationResult.setValid(false);
                // Only a title equal to the localized date_of_birth text gets dob_later_today; any
                // other title is inserted into date_must_be_prior_today. The failure is reported
                // as WRONG_FORMAT even though it concerns the date itself.
                String msg = Objects.equals(inputObject.getName(), localizedString("date_of_birth")) ? localizedString("dob_later_today") : localizedString("date_must_be_prior_today", inputObject.getName());
                validationResult.setMessage(msg);
                validationResult.setErrorType(ErrorType.WRONG_FORMAT);
            } else {
                validationResult.setValid(true);
            }

            return validationResult;

        }
}
