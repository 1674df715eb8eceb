/*
 * Checks that the two strings of a Pair held in the field differ. A null pair or a null or empty
 * side fails as missing, equal sides fail as WRONG_FORMAT, and anything else passes. Unlike the
 * other validators, it takes no ValidationRule.
 */
package io.ralsavan.traversal.form.validation;

import android.util.Pair;

import java.util.Objects;

import static io.ralsavan.traversal.TraversalApp.localizedString;

public final class NotEqualValidator {
    public ValidationResult validate(ValidationField<Pair<String, String>> inputObject) {
        ValidationResult validationResult = new ValidationResult();
        if (inputObject.getValue() == null || inputObject.getValue().first == null || inputObject.getValue().first.length() == 0
                || inputObject.getValue().second == null || inputObject.getValue().second.length() == 0) {
            validationResult.setValid(false);
            validationResult.setMessage(localizedString("enter_missing_info"));
            validationResult.setErrorType(ErrorType.EMPTY_FIELD);
            return validationResult;
        }
        // The comparison is exact and case-sensitive, so "abc" and "ABC" count as different.
        if (Objects.equals(inputObject.getValue() != null ? inputObject.getValue().first : null,
                inputObject.getValue() != null ? inputObject.getValue().second : null)) {
            validationResult.setValid(false);
            validationResult.setMessage(localizedString("can_not_select_same_as", inputObject.getName()));
            validationResult.setErrorType(ErrorType.WRONG_FORMAT);
        } else{
            validationResult.setValid(true);
        }

        return validationResult;
    }
}
