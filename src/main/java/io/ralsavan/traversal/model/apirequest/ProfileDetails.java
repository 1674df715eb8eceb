/*
 * Generic immutable pair of a payload of any type and a profile id; the no-arg constructor sets
 * both to null, and nothing checks for null.
 */
package io.ralsavan.traversal.model.apirequest;

public final class ProfileDetails<T> {
    private final T data;
    private final String profileId;
    public ProfileDetails(T data, String profileId){
        super();
        this.data = data;
        this.profileId = profileId;
    }

    public ProfileDetails() {
        this(null, null);
    }

    public final T getData() {
        return data;
    }

    public final String getProfileId() {
        return profileId;
    }
}
