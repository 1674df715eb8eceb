/*
 * Lower-cases the field's value in place, then matches it with the inherited pattern check.
 */
package io.ralsavan.traversal.form.validation

import java.util.Locale

class EmailValidator : PatternValidator() {
    override fun validate(inputObject: ValidationField<String>, ruleType: ValidationRule): ValidationResult {
        // addresses are matched and kept in lower case
        if (inputObject.value is String) {
            var str = inputObject.value as String
            inputObject.value = str.lowercase(Locale.ROOT)
        }
        val regexp = "^[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}$"

        setPattern(regexp)
        return super.validate(inputObject, ruleType)
    }
}
