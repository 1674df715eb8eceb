/*
 * Supplies the cart pager's pages: position 0 is MyCartFragment and position 1 is
 * CartDraftFragment. getItemCount reports two pages, so these are the only positions the pager
 * requests.
 */
package io.ralsavan.traversal.ui.cart;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import io.ralsavan.traversal.ui.base.BlankFragment;
import io.ralsavan.traversal.ui.cart.draft.CartDraftFragment;
import io.ralsavan.traversal.ui.cart.mycart.MyCartFragment;

public final class CartPagerAdapter extends FragmentStateAdapter {
    
    public CartPagerAdapter(Fragment fragment) {
        super(fragment);
    }
    
    @Override
    public Fragment createFragment(int position) {
        // Any position other than 0 or 1 yields a BlankFragment.
        return position != 0 ? position != 1 ? new BlankFragment() : new CartDraftFragment()
                : new MyCartFragment();
    }
    
    @Override
    public int getItemCount() {
        return 2;
    }
}
