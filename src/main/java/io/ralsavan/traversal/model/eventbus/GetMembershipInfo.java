/*
 * Carries a member type string fixed at construction. The constructor throws on null, so
 * getMemberType never returns null.
 */
package io.ralsavan.traversal.model.eventbus;

import kotlin.jvm.internal.Intrinsics;

public final class GetMembershipInfo {
    private final String memberType;

    public GetMembershipInfo(final String memberType) {
        Intrinsics.checkNotNullParameter(memberType, "memberType");
        this.memberType = memberType;
    }

    public final String getMemberType() {
        return this.memberType;
    }
}
