/*
 * Checks a field whose value and format both hold numbers by passing the two as Long values to
 * DateTimeHelper.check2Time. A blank value gives an empty-field error, and any other failure gives
 * the later-than-today error.
 */
package io.ralsavan.traversal.form.validation

import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.util.DateTimeHelper

class DateOrderValidator {
    fun checkTimeRange(inputObject: ValidationField<String>, rule:ValidationRule): ValidationResult {
        return ValidationResult().apply {
            if (inputObject.value.isNullOrEmpty() || inputObject.value == "null") {
                isValid = false
                message = TraversalApp.localizedString("enter_missing_info")
                errorType = ErrorType.EMPTY_FIELD
            } else {
                var format = inputObject.format
                if (format != null && inputObject.value != null){
                    // Both strings go through toLong, so a value or format that is not a whole
                    // number throws NumberFormatException out of this method.
                    if (DateTimeHelper.check2Time(inputObject.value.toLong(), format.toLong())){
                        isValid = true
                        // Because apply is inline, this returns from checkTimeRange itself, and
                        // this is the result being built.
                        return this
                    }
                }
                isValid = false
                message = TraversalApp.localizedString("date_must_be_later_today", *arrayOf(inputObject.name.lowercase()))
                errorType = ErrorType.SPECIAL_TEXT
            }
        }
    }
}
