/*
 * Supplies the four pages of the memberships pager, each built from the same membership list plus
 * a type string chosen by position. Positions 0, 1 and 3 become membership pages for airline,
 * hotel and transportation, and position 2 becomes a travel document page of the OTHER type.
 * setMembershipList must be called before the pager asks for a page.
 */
package io.ralsavan.traversal.membership;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import io.ralsavan.traversal.model.MembershipInfo;
import io.ralsavan.traversal.model.MembershipType;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.BlankFragment;
import io.ralsavan.traversal.membership.ui.MembershipFragment;
import io.ralsavan.traversal.membership.ui2.TravelDocumentFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MembershipPagerAdapter extends FragmentStateAdapter {

    /**
     * Every page receives this same list. Reading it before it is set throws an
     * uninitialized-property exception, so createFragment fails if the list was never assigned.
     */
    public List<MembershipInfo> membershipList;

    public MembershipPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    public final void setMembershipList(List<MembershipInfo> membershipList) {
        Intrinsics.checkParameterIsNotNull(membershipList, "<set-?>");
        this.membershipList = membershipList;
    }

    @Override
    public Fragment createFragment(int position) {
        BaseFragment baseFragment;
        // The order here must match the tab titles in PaymentHistoryFragment: 0 airline, 1 hotel,
        // 2 travel documents, 3 transportation.
        if (position == 0) {
            String airline = MembershipType.INSTANCE.getAIRLINE();
            List<MembershipInfo> list = this.membershipList;
            if (list != null) {
                baseFragment = new MembershipFragment(airline, list);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("membershipList");
                throw null;
            }
        } else if (position == 1) {
            String hotel = MembershipType.INSTANCE.getHOTEL();
            List<MembershipInfo> list = this.membershipList;
            if (list != null) {
                baseFragment = new MembershipFragment(hotel, list);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("membershipList");
                throw null;
            }
        } else if (position == 2) {
            String other = MembershipType.INSTANCE.getOTHER();
            List<MembershipInfo> list = this.membershipList;
            if (list != null) {
                baseFragment = new TravelDocumentFragment(other, list);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("membershipList");
                throw null;
            }
        } else if (position != 3) {
            baseFragment = new BlankFragment();
        } else {
            String transportation = MembershipType.INSTANCE.getTRANSPORTATION();
            List<MembershipInfo> list = this.membershipList;
            if (list != null) {
                baseFragment = new MembershipFragment(transportation, list);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("membershipList");
                throw null;
            }
        }
        return baseFragment;
    }

    @Override
    public int getItemCount() {
        // Fixed at four pages, one per tab title set in PaymentHistoryFragment.
        return 4;
    }
}
