/*
 * Static accessors that return each screen's tag string by reading it from that screen's companion
 * object through its generated getter, so callers in this package get a plain String. Each method
 * is a single read with no state or caching, and returns whatever the companion's getter gives at
 * call time. The private constructor keeps the class from being created.
 */
package io.ralsavan.traversal.ui.base;

import io.ralsavan.traversal.faq.FaqWebViewFragment;
import io.ralsavan.traversal.language.AppLanguageFragment;
import io.ralsavan.traversal.payment.orders.PaymentDetailsFragment;
import io.ralsavan.traversal.ui.onboarding.InstructionFragment;
import io.ralsavan.traversal.ui.profile.addtraveleraddress.AddTravelerAddressFragment;
import io.ralsavan.traversal.ui.profile.overview.OtherTravelerOverviewFragment;
import io.ralsavan.traversal.ui.profile.traveler.TravelerProfileFragment;
import io.ralsavan.traversal.ui.profile.travelercontact.TravelerContactFragment;
import io.ralsavan.traversal.ui.signin.registerwithemail.RegisterInfoFragment;
import io.ralsavan.traversal.ui.visaapply.flight_info.search.SearchAirportFragment;
import io.ralsavan.traversal.ui.visaapply.submitted.SubmittedFragment;

/**
 * The tags of the Java screens that keep theirs in a Companion object. Kotlin cannot reach that
 * object, because the Companion class hides the Companion field of the same name, so
 * FragmentNavigator reads the tags here.
 */
final class FragmentTags {
    /**
     * No instances, since every member is static.
     */
    private FragmentTags() {
    }

    static String instruction() {
        return InstructionFragment.Companion.getTag();
    }

    static String register() {
        // This screen's object is reached through a lowercase companion field, not Companion. The
        // spelling of the field and the getter differs per screen and must match what each class
        // declares.
        return RegisterInfoFragment.companion.getTag();
    }

    static String faq() {
        return FaqWebViewFragment.Companion.getTag();
    }

    static String appLanguage() {
        // The getter here is getTAG, not getTag, which follows from this screen's property being
        // named TAG.
        return AppLanguageFragment.Companion.getTAG();
    }

    static String travelerProfile() {
        return TravelerProfileFragment.companion.getTag();
    }

    static String otherTravelers() {
        return OtherTravelerOverviewFragment.Companion.getTag();
    }

    static String paymentHistory() {
        // Two classes named PaymentHistoryFragment from different packages are used, so both are
        // written with their full names. paymentHistory and memberships each read a different
        // class.
        return io.ralsavan.traversal.paymenthistory.PaymentHistoryFragment.Companion.getTag();
    }

    static String memberships() {
        return io.ralsavan.traversal.membership.PaymentHistoryFragment.Companion.getTAG();
    }

    static String submitted() {
        return SubmittedFragment.Companion.getTAG();
    }

    static String paymentDetails() {
        return PaymentDetailsFragment.Companion.getTag();
    }

    static String addAddress() {
        return AddTravelerAddressFragment.Companion.getTag();
    }

    static String contacts() {
        return TravelerContactFragment.Companion.getTag();
    }

    static String airportSearch() {
        return SearchAirportFragment.Companion.getTag();
    }
}
