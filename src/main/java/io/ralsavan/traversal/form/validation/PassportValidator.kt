/*
 * Checks a numeric string field in two stages against Calendar millisecond values prepared by
 * DateTimeHelper. A null or empty value fails as EMPTY_FIELD. Otherwise the first check2Time
 * comparison either yields the expired message or leads to a second comparison, and either failure
 * is WRONG_FORMAT.
 */
package io.ralsavan.traversal.form.validation

import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.util.DateTimeHelper
import java.util.Calendar

class PassportValidator {

    fun validate(inputObject: ValidationField<String?>, rule: ValidationRule): ValidationResult {
        val result = ValidationResult()
        var type: ErrorType? = null

        if (inputObject.value.isNullOrEmpty()) {
            result.setValid(false)
            result.setMessage(TraversalApp.localizedString("enter_missing_info"))
            type = ErrorType.EMPTY_FIELD
        } else {
            // A value that is not a whole number throws NumberFormatException here instead of
            // giving a failed result.
            val enterDate = inputObject.value!!.toLong()
            val tomorrow = Calendar.getInstance()
            DateTimeHelper.removeTime(tomorrow)
            val compareDate = tomorrow.timeInMillis
            if (DateTimeHelper.check2Time(enterDate, compareDate)) {
                // The same Calendar is passed on and then read again, so the second limit is
                // whatever passportValidExpiration leaves in it.
                DateTimeHelper.passportValidExpiration(tomorrow)
                val compareAfter6Months = tomorrow.timeInMillis
                if(DateTimeHelper.check2Time(enterDate,compareAfter6Months)) {
                    result.setValid(true)
                    // Returns early, so a valid result never gets an error type set.
                    return result
                }
                result.setValid(false)
                result.setMessage(
                        TraversalApp.localizedString(
                                "must_at_least_6_months",
                                inputObject.name!!.lowercase()
                        )
                )

            }
            else {
                result.setValid(false)
                result.setMessage(TraversalApp.localizedString("passport_is_expired"))
            }
            type = ErrorType.WRONG_FORMAT
        }
        // Every path that reaches this line has assigned type, so the !! cannot fail.
        result.setErrorType(type!!)
        return result
    }

}
