/*
 * Holds the code string for a passport handed over in person, as a shared constant.
 */
package io.ralsavan.traversal.model;

public final class PassportSubmitMethod {
    public static final PassportSubmitMethod INSTANCE = new PassportSubmitMethod();
    public static final String IN_PERSON = "user_in_person";

    private PassportSubmitMethod() {
    }
}
