/*
 * Lists a traveler's saved addresses and forwards list clicks and selections to a
 * TravelerAddressPresenter. The fragment registers itself as that presenter's callback in
 * initHandler. In selection mode (isSelectFromTraveler), a Done action returns the chosen address
 * through the ResultCallback given to setListener. When no addresses are found, that listener
 * receives null. Account information is read from shared preferences in onCreate, and a back press
 * pops the top fragment.
 */
package io.ralsavan.traversal.ui.profile.traveleraddress;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.MailingAddress;
import io.ralsavan.traversal.shipping.address.AddressesFragment;
import io.ralsavan.traversal.shipping.address.ShippingAddressAdapter;
import io.ralsavan.traversal.shipping.address.ShippingAddressHandler;
import io.ralsavan.traversal.ui.base.ItemClickListener;
import io.ralsavan.traversal.ui.base.ItemSelectListener;
import io.ralsavan.traversal.ui.base.ResultCallback;
import io.ralsavan.traversal.util.SharedPreferenceHelper;

import java.util.HashMap;

public final class TravelerAddressFragment extends AddressesFragment {

    public static final Companion companion = new Companion();
    private static String tag = "TravelerAddressFragment";
    /**
     * Receives the selected address on Done, or null when no addresses exist; when unset, both
     * cases are skipped.
     */
    private ResultCallback<MailingAddress> listener;
    private HashMap _$_findViewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true reports the back press as handled after popping the top fragment.
        getNavigation().popTop();
        return true;
    }

    @Override
    public void setupDefaults() {
        // The click listener routes to onAddressLongClick and the select listener to
        // dispatchAddressClick; the first boolean after them is true only outside selection mode.
        setRvAdapterShipping(new ShippingAddressAdapter(true, getDataBindingComponent(), new ItemClickListener<MailingAddress>() {
            @Override
            public final void onItemClick(View view, MailingAddress address, Integer position) {
                ShippingAddressHandler handler = TravelerAddressFragment.this.getHandler();
                Context context = view.getContext();
                handler.onAddressLongClick(context, address);
            }
        }, new ItemSelectListener<MailingAddress>() {
            @Override
            public final void onItemSelected(View view, MailingAddress address, Integer position) {
                ShippingAddressHandler handler = TravelerAddressFragment.this.getHandler();
                handler.dispatchAddressClick(view, address);
            }
        }, !isSelectFromTraveler(), false, false));
    }

    @Override
    public void initHandler() {
        setHandler(new TravelerAddressPresenter(getNavigation()));
        // Registering this fragment as callback lets the presenter reload account data and the
        // address list after an add or edit.
        getHandler().setCallback(this);
    }

    @Override
    public void onAddressesNotFound() {
        ResultCallback<MailingAddress> resultCallback = this.listener;
        if (resultCallback != null) {
            // Null tells the caller there is no address to return.
            resultCallback.onResult(null);
        }
    }

    public void setupViews() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Loads the saved account information right after the base onCreate.
        onAccountInformationLoaded(SharedPreferenceHelper.getSaveAccountInformation(getContext()));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clears inherited items first, so the Done item appears only in selection mode.
        menu.clear();
        if (isSelectFromTraveler()) {
            menuInflater.inflate(R.menu.only_done, menu);
            MenuItem item = menu.getItem(0);
            // The Done title comes from localize rather than from the menu resource.
            item.setTitle(localize("done"));
        }
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.action_done) {
            return super.onOptionsItemSelected(menuItem);
        }
        MailingAddress selectedAddress = getSelectedAddress();
        // Done with no selection or no listener does nothing here, but it is still consumed
        // because true is returned.
        if (!(selectedAddress == null || this.listener == null)) {
            ResultCallback<MailingAddress> resultCallback = this.listener;
            if (resultCallback != null) {
                resultCallback.onResult(selectedAddress);
            }
        }
        return true;
    }

    public final void setListener(ResultCallback<MailingAddress> resultCallback) {
        this.listener = resultCallback;
    }

    public static final class Companion {
        private Companion() {
        }

        public final String getTag() {
            return TravelerAddressFragment.tag;
        }
    }
}
