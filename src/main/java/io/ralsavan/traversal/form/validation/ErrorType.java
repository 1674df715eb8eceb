/*
 * Kinds of validation failure that validators record through ValidationResult.setErrorType.
 */
package io.ralsavan.traversal.form.validation;

public enum ErrorType {
    EMPTY_FIELD, WRONG_FORMAT, SPECIAL_TEXT
}
