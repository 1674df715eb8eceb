/*
 * String constants for a profile_type key and its two values, my_profile and others.
 */
package io.ralsavan.traversal.model;

public final class ProfileType {
    public static final String MY_PROFILE = "my_profile";
    public static final String OTHERS = "others";
    public static final String PROFILE_TYPE = "profile_type";
    public static final ProfileType INSTANCE = new ProfileType();

    private ProfileType() {
    }
}
