/*
 * Presenter class for the memberships layout, built on ClickGuard. Its constructor and both
 * setters only check that their argument is non-null and store nothing.
 */
package io.ralsavan.traversal.membership;

import io.ralsavan.traversal.databinding.TabPagerBinding3;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentHistoryHandler extends ClickGuard {

    /**
     * The navigator argument is checked for null and not kept.
     */
    public PaymentHistoryHandler(FragmentNavigator fragmentNavigator) {
        Intrinsics.checkParameterIsNotNull(fragmentNavigator, "navigationController");
    }

    public final void setBinding(AutoClearedValue<TabPagerBinding3> autoClearedValue) {
        Intrinsics.checkParameterIsNotNull(autoClearedValue, "<set-?>");
    }

    public final void setFragment(PaymentHistoryFragment paymentHistoryFragment) {
        Intrinsics.checkParameterIsNotNull(paymentHistoryFragment, "<set-?>");
    }
}
