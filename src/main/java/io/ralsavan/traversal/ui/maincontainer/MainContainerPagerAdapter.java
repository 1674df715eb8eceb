/*
 * Supplies the main screen's pages to a ViewPager: getItem builds a fresh fragment per position,
 * getPageTitle gives the tab text, and getCount fixes the page count at five. Positions 0 to 3 get
 * their own fragment types and anything else gets a BlankFragment.
 */
package io.ralsavan.traversal.ui.maincontainer;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.ui.base.BlankFragment;
import io.ralsavan.traversal.draftitems.cart.OrdersStatusFragment;
import io.ralsavan.traversal.menu.MoreOptionFragment;
import io.ralsavan.traversal.model.ExtraServiceType;
import io.ralsavan.traversal.ui.cart.CartFragment;
import io.ralsavan.traversal.ui.ets_service.form.FindServiceFragment;

public class MainContainerPagerAdapter extends FragmentPagerAdapter {
    MainContainerPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    /**
     * FragmentPagerAdapter calls this only when the manager holds no fragment for the position
     * yet, so each call must return a new instance.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment myFragment = null;
        if(position == 0) {

            myFragment = new FindServiceFragment();

            // Only the position 0 page gets arguments: find1Params carries the FASTLANE value as
            // is and find2Params its localized text from TraversalApp.localizedString.
            Bundle bundle = new Bundle();
            ExtraServiceType type = ExtraServiceType.INSTANCE;
            bundle.putString("find1Params", type.getFASTLANE());

            bundle.putString("find2Params", TraversalApp.localizedString(type.getFASTLANE()));

            myFragment.setArguments(bundle);

        } else if(position == 1) {
            myFragment = new OrdersStatusFragment();
        }else if(position == 2) {
            myFragment = new CartFragment();
        }else if(position == 3) {
            myFragment = new MoreOptionFragment();
        }else{
            myFragment = new BlankFragment();
        }

        return myFragment;

    }

    @Override
    public int getCount() {
        // Must stay in step with getItem(...) and getPageTitle. Position 4 falls through to the else
        // branch.
        return 5;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are plain literals, not localized; position 2 has an empty title.
        switch(position) {
            case 0:
                return "My trips";
            case 1:
                return "Drafts";
            case 2:
                return "";
            case 3:
                return "Alert";
            case 4:
                return "More";
            default:
                return "";

        }
    }
}
