/*
 * Exposes the status strings SUCCESS and FAILURE through a single INSTANCE; both values are set in
 * the static initializer and returned by the getters.
 */
package io.ralsavan.traversal.model.apiresponse;

public final class StatusAiValidation {
    public static String FAILURE;
    public static final StatusAiValidation INSTANCE = new StatusAiValidation();
    private static String SUCCESS;

    static {
        SUCCESS = "SUCCESS";
        FAILURE = "FAILURE";
    }

    private StatusAiValidation() {
    }

    public final String getFAILURE() {
        return FAILURE;
    }

    public final String getSUCCESS() {
        return SUCCESS;
    }
}
