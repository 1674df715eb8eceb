/*
 * Holds three string constants naming image categories. The private constructor leaves INSTANCE as
 * the only object.
 */
package io.ralsavan.traversal.model;

public final class ImageType {
    public static final String travelProfile = "traveler-profile";
    public static final String applicationText = "application";
    public static final String passportPhoto = "passport";
    public static final ImageType INSTANCE = new ImageType();

    private ImageType() {}
}
