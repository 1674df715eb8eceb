/*
 * Supplies the payment history pages to a ViewPager2, turning positions 0, 1 and 2 into list
 * fragments for pending, completed and failed payments. getItemCount fixes the count at 3, so the
 * BlankFragment fallback is reached only when something asks for another position.
 */
package io.ralsavan.traversal.paymenthistory;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import io.ralsavan.traversal.model.PaymentHistoryType;
import io.ralsavan.traversal.ui.base.BlankFragment;
import io.ralsavan.traversal.ui.paymenthistory.list.PaymentHistoryListFragment;

public final class PaymentHistoryPagerAdapter extends FragmentStateAdapter {

    public PaymentHistoryPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new PaymentHistoryListFragment(PaymentHistoryType.PENDING);
            case 1:
                return new PaymentHistoryListFragment(PaymentHistoryType.COMPLETED);
            case 2:
                return new PaymentHistoryListFragment(PaymentHistoryType.FAILED);
            default:
                return new BlankFragment();
        }
    }

    @Override
    public int getItemCount() {
        // Must match the cases in createFragment and the tab titles in PaymentHistoryFragment.
        return 3;
    }
}
