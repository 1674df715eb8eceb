package io.ralsavan.traversal.model;

/**
 * Names one notification of one user, for reading or deleting it. Both values go into the path.
 */
public final class GetNotificationDetailRequest {
    private final String userId;
    private final String id;

    public GetNotificationDetailRequest(String userId, String id) {
        this.userId = userId;
        this.id = id;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getId() {
        return this.id;
    }
}
