package io.ralsavan.traversal.model.eventbus;

import l.c0.d.j_2;

public final class GetMembershipInfo {
    private final String memberType;

    /**
     * memberType is a free string, not checked against any set here.
     */
    public GetMembershipInfo(final String memberType) {
        j_2.f(memberType, "memberType");
        this.memberType = memberType;
    }

    public final String getMemberType() {
        return this.memberType;
    }
}
