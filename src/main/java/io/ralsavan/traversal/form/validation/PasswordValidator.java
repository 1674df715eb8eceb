/*
 * Validates passwords by storing a fixed regex in the inherited pattern field on each call, then
 * delegating to PatternValidator.validate.
 */
package io.ralsavan.traversal.form.validation;

public final class PasswordValidator extends PatternValidator {
    @Override
    public ValidationResult validate(ValidationField<String> inputObject, ValidationRule ruleType) {
        // This replaces any pattern passed through the constructor before the match runs.
        setPattern("^(?=.*[A-Za-z])(?=.*[0-9])(?!.*[^A-Za-z0-9]#?!@$%^&*-\\\\\\\\\\\\\\\"\\\\').{6,}$");
        return super.validate(inputObject, ruleType);
    }
}
