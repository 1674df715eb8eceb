/*
 * Reports whether a visa application passed validation, using a success flag and a nested
 * ValidationResult that holds an optional ErrorModel, a valid flag and a message. Fields without
 * @SerializedName map to JSON keys equal to their field names under Gson's default naming.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.model.ErrorModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VisaAppValidationResponse {
    @Expose
    private final boolean success;
    @Expose
    @SerializedName("validation_result")
    private final ValidationResult validationResult;

    public static final class ValidationResult {
        @Expose
        private final ErrorModel error;
        @Expose
        private final String message;
        @Expose
        private final boolean valid;

        public ValidationResult() {
            // Mask 7 defaults all three: error null, valid false and message the empty string,
            // which satisfies the non-null check on message.
            this((ErrorModel) null, false, (String) null, 7, (DefaultConstructorMarker) null);
        }

        public ValidationResult(ErrorModel error, boolean valid, String message) {
            // message must not be null; error may be.
            Intrinsics.checkNotNullParameter(message, "message");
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
        public ValidationResult(ErrorModel error, boolean valid, String message, int mask, DefaultConstructorMarker marker) {
            // Bit 4 gives an empty message rather than null, so the defaulting path never trips
            // the null check.
            this((mask & 1) != 0 ? null : error, (mask & 2) != 0 ? false : valid, (mask & 4) != 0 ? "" : message);
        }
    }

    public VisaAppValidationResponse() {
        // Mask 3 gives success false and a null validationResult, so callers must null-check the
        // result.
        this(false, (ValidationResult) null, 3, (DefaultConstructorMarker) null);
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
    public VisaAppValidationResponse(boolean success, ValidationResult validationResult, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : success, (mask & 2) != 0 ? null : validationResult);
    }
}
