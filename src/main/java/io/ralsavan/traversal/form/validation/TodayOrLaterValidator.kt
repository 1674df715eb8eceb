/*
 * Parses the field's text with its format into a Calendar and passes that date and the current
 * time to DateTimeHelper.check2TimeByDay. A null or empty value gives the missing-info error, and
 * a rejected date gives the later-than-today message.
 */
package io.ralsavan.traversal.form.validation

import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.util.DateTimeHelper
import java.util.Calendar

class TodayOrLaterValidator {
    fun checkFutureDate(inputObject: ValidationField<String>, rule: ValidationRule): ValidationResult {
        return ValidationResult().apply {
            inputObject.value.let {
                if (it.isNullOrEmpty()) {
                    isValid = false
                    message = TraversalApp.localizedString("enter_missing_info")
                    errorType = ErrorType.EMPTY_FIELD
                } else {
                    val fieldValue = inputObject.value.toString()
                    val format = inputObject.format
                    // The parsed date is the first argument and now the second, which is the
                    // reverse of TodayOrEarlierValidator.
                    if (format != null && fieldValue != null && DateTimeHelper.check2TimeByDay(DateTimeHelper.getCalendarFromString(fieldValue, format), Calendar.getInstance())){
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
