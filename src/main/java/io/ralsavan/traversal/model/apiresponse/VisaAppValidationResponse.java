package io.ralsavan.traversal.model.apiresponse;

import h.g.b.x.a;
import h.g.b.x.c;

import io.ralsavan.traversal.model.ErrorModel;

import l.c0.d.g_2;
import l.c0.d.j_2;

/**
 * Validation outcome: an overall success flag and a nested result.
 */
public final class VisaAppValidationResponse {
    @a
    private final boolean success;
    @a
    @c("validation_result")
    private final ValidationResult validationResult;

    /**
     * Detail of a single validation: an optional error, a valid flag and a message. The message
     * goes through the check call.
     */
    public static final class ValidationResult {
        @a
        private final ErrorModel error;
        @a
        private final String message;
        @a
        private final boolean valid;

        public ValidationResult() {
            // Mask 7 = 1 + 2 + 4, so all three defaults apply: error null, valid false and the
            // default message.
            this((ErrorModel) null, false, (String) null, 7, (g_2) null);
        }

        public ValidationResult(ErrorModel error, boolean valid, String message) {
            j_2.f(message, "message");
            this.error = error;
            this.valid = valid;
            this.message = message;
        }

        public final ErrorModel getError() {
            return this.error;
        }

        public final String getMessage() {
            return this.message;
        }

        public final boolean getValid() {
            return this.valid;
        }

        // Default-argument constructor: each set bit in mask replaces the matching argument with its default.
        public ValidationResult(ErrorModel error, boolean valid, String message, int mask, g_2 marker) {
            // Only the message gets a non-null default, which it needs for the check in the main
            // constructor.
            this((mask & 1) != 0 ? null : error, (mask & 2) != 0 ? false : valid, (mask & 4) != 0 ? "" : message);
        }
    }

    public VisaAppValidationResponse() {
        // Mask 3 sets both bits, so success becomes false and validationResult becomes null.
        this(false, (ValidationResult) null, 3, (g_2) null);
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public final ValidationResult getValidationResult() {
        return this.validationResult;
    }

    public VisaAppValidationResponse(boolean success, ValidationResult validationResult) {
        this.success = success;
        this.validationResult = validationResult;
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with its default.
    public VisaAppValidationResponse(boolean success, ValidationResult validationResult, int mask, g_2 marker) {
        this((mask & 1) != 0 ? false : success, (mask & 2) != 0 ? null : validationResult);
    }
}
