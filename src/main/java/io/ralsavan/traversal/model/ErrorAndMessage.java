/*
 * Singleton holding one string constant, CODE, whose value is "code".
 */
package io.ralsavan.traversal.model;

public final class ErrorAndMessage {
    public static final ErrorAndMessage INSTANCE = new ErrorAndMessage();
    public static final String CODE = "code";

    private ErrorAndMessage() {
    }
}
