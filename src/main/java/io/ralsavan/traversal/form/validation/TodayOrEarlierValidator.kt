/*
 * Parses the field's text with its format into a Calendar and passes the current time and that
 * date to DateTimeHelper.check2TimeByDay. A null or empty value gives the missing-info error, and
 * a rejected date gives the prior-to-today message.
 */
package io.ralsavan.traversal.form.validation

import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.util.DateTimeHelper
import java.util.Calendar

class TodayOrEarlierValidator {
    fun checkPastDate(inputObject: ValidationField<String>, rule:ValidationRule): ValidationResult {
        return ValidationResult().apply {
            inputObject.value.let {
                if (it.isNullOrEmpty()) {
                    isValid = false
                    message = TraversalApp.localizedString("enter_missing_info")
                    errorType = ErrorType.EMPTY_FIELD
                } else {
                    val fieldValue = inputObject.value.toString()
                    val format = inputObject.format
                    // The current time is the first argument here. TodayOrLaterValidator passes
                    // the same two in the other order, and that order is the only thing that tells
                    // the two checks apart.
                    if (format != null && fieldValue != null && DateTimeHelper.check2TimeByDay(Calendar.getInstance(), DateTimeHelper.getCalendarFromString(fieldValue, format))){
                        isValid = true
                    }
                    else{
                        isValid = false
                        // The field's name, in lower case, fills the message's placeholder.
                        message = TraversalApp.localizedString("date_must_be_prior_today", *arrayOf(inputObject.name.lowercase()))
                        errorType = ErrorType.SPECIAL_TEXT
                    }
                }
            }
        }
    }
}
