/*
 * Drives traveler-address navigation for TravelerAddressFragment. Clicking an address opens the
 * address form in edit mode with that address. Adding opens an empty form, flagged when the
 * current list holds no primary address. Both result callbacks reload account information from
 * shared preferences and the address list on the registered fragment, then pop back to
 * TravelerAddressFragment's tag. The returned address itself is ignored.
 */
package io.ralsavan.traversal.ui.profile.traveleraddress;

import android.content.Context;

import io.ralsavan.traversal.model.MailingAddress;
import io.ralsavan.traversal.shipping.address.AddressesFragment;
import io.ralsavan.traversal.shipping.address.ShippingAddressHandler;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.ui.base.ResultCallback;
import io.ralsavan.traversal.util.SharedPreferenceHelper;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class TravelerAddressPresenter extends ShippingAddressHandler {
    public TravelerAddressPresenter(FragmentNavigator fragmentNavigator) {
        super(fragmentNavigator);
    }

    @Override
    public void onAddressClicked(Context context, MailingAddress mailingAddress) {
        // True with the clicked address selects editing; the last argument, which onAddAddress
        // derives from a missing primary address, is fixed to false here.
        getNavigation().showAddressAdd(true, mailingAddress, new ResultCallback<MailingAddress>() {
            @Override
            public final void onResult(MailingAddress result) {
                AddressesFragment callback = TravelerAddressPresenter.this.getCallback();
                if (callback != null) {
                    callback.onAccountInformationLoaded(SharedPreferenceHelper.getSaveAccountInformation(context));
                }
                AddressesFragment addressesFragment = TravelerAddressPresenter.this.getCallback();
                if (addressesFragment != null) {
                    addressesFragment.loadAddresses();
                }
                // Pops back to the fragment registered under TravelerAddressFragment's tag,
                // leaving the form.
                TravelerAddressPresenter.this.getNavigation().popToTag(TravelerAddressFragment.companion.getTag());
            }
        }, false);
    }

    @Override
    public void onAddAddress(Context context) {
        FragmentNavigator navigation = getNavigation();
        ResultCallback<MailingAddress> fragmentCallback = new ResultCallback<MailingAddress>() {
            @Override
            public final void onResult(MailingAddress result) {
                AddressesFragment callback = TravelerAddressPresenter.this.getCallback();
                if (callback != null) {
                    callback.onAccountInformationLoaded(SharedPreferenceHelper.getSaveAccountInformation(context));
                }
                AddressesFragment addressesFragment = TravelerAddressPresenter.this.getCallback();
                if (addressesFragment != null) {
                    addressesFragment.loadAddresses();
                }
                TravelerAddressPresenter.this.getNavigation().popToTag(TravelerAddressFragment.companion.getTag());
            }
        };
        // With no callback or a null address list, primaryAddress stays null, so the new address
        // is flagged.
        AddressesFragment callback = getCallback();
        Iterable addresses;
        MailingAddress primaryAddress;
        // look for an existing primary address; without one the new address becomes the first
        if (callback != null && (addresses = callback.getAddresses()) != null) {
            Iterator it = addresses.iterator();
            Object next;
            // Linear search for the first address whose primary flag equals Boolean.TRUE; a null
            // flag counts as not primary. Flags [null, false, TRUE] stop at the third entry, while
            // [false, false] end with next set to null.
            do {
                if (!it.hasNext()) {
                    next = null;
                    break;
                }
                next = it.next();
            } while (!Intrinsics.areEqual(((MailingAddress) next).getPrimaryAddress(), Boolean.TRUE));
            primaryAddress = (MailingAddress) next;
        } else {
            primaryAddress = null;
        }
        // False with a null address requests an empty form for a new address.
        navigation.showAddressAdd(false, null, fragmentCallback, primaryAddress == null);
    }
}
