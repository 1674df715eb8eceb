/*
 * Parses the field's text with its format into a Calendar and compares it with the current time
 * through DateTimeHelper.check2TimeByDayNotEqual. A null or empty value gives the missing-info
 * error, and a rejected date gives the later-than-today message.
 */
package io.ralsavan.traversal.form.validation

import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.util.DateTimeHelper
import java.util.Calendar

class FutureDateValidator {
    fun checkNotToday(inputObject: ValidationField<String>, rule:ValidationRule): ValidationResult {
        return ValidationResult().apply {
            inputObject.value.let {
                // Only a null or zero-length value counts as empty here, so the text "null" goes
                // on to the date parse.
                if (it.isNullOrEmpty()) {
                    isValid = false
                    message = TraversalApp.localizedString("enter_missing_info")
                    errorType = ErrorType.EMPTY_FIELD
                } else {
                    val fieldValue = inputObject.value.toString()
                    val format = inputObject.format
                    // A missing format fails the check and gets the same message as a rejected
                    // date.
                    if (format != null && fieldValue != null && DateTimeHelper.check2TimeByDayNotEqual(DateTimeHelper.getCalendarFromString(fieldValue, format), Calendar.getInstance())){
                        isValid = true
                    }
                    else{
                        isValid = false
                        message = TraversalApp.localizedString("date_must_be_later_today", *arrayOf(inputObject.name.lowercase()))
                        errorType = ErrorType.SPECIAL_TEXT
                    }
                }
            }
        }
    }
}
