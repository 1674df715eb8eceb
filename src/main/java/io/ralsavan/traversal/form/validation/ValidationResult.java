/*
 * Mutable outcome of one validator call. A new instance starts invalid, with a null message and
 * error type, so passing results from these validators keep both null.
 */
package io.ralsavan.traversal.form.validation;

public final class ValidationResult {
    private boolean valid;

    private String message;

    private ErrorType errorType;

    public final boolean isValid() {
        return this.valid;
    }

    public final String getMessage() {
        return this.message;
    }

    public final ErrorType getErrorType() {
        return this.errorType;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setErrorType(ErrorType errorType) {
        this.errorType = errorType;
    }

    public final void setValid(boolean valid) {
        this.valid = valid;
    }
}
