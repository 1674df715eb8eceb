/*
 * Click handler for the address list screen. Taps on the add icon or the add-address text call
 * onAddAddress, and a long press on an address stores it as the selected address in the
 * AddressesFragment callback. Subclasses override onAddAddress and onAddressClicked, whose
 * defaults do nothing. dispatchAddressClick takes the context from the tapped view and passes it
 * on.
 */
package io.ralsavan.traversal.shipping.address;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.MailingAddress;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.ui.profile.ProfileViewModel;
import io.ralsavan.traversal.util.common.AutoClearedValue;

public class ShippingAddressHandler extends ClickGuard {

    /**
     * Optional; when null, long presses are still consumed but no selection is stored.
     */
    private AddressesFragment callback;

    private FragmentNavigator navigation;

    public ShippingAddressHandler(FragmentNavigator nav) {
        this.navigation = nav;
    }

    /**
     * Only the two add-address ids act. Clicks from any other view are ignored.
     */
    @Override
    public void onSingleClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.ivAddIcon:
            case R.id.tvAddAddress:
                Context cx = v.getContext();
                onAddAddress(cx);
        }
    }

    public final void bindProfileModel(ProfileViewModel model) {
    }

    public final void setAdapterHolder(AutoClearedValue<ShippingAddressAdapter> holder) {
    }

    public final AddressesFragment getCallback() {
        return this.callback;
    }

    public final void setCallback(AddressesFragment listener) {
        this.callback = listener;
    }

    public final FragmentNavigator getNavigation() {
        return this.navigation;
    }

    public void onAddAddress(@NonNull Context context) {
    }

    /**
     * Returns true in every case, whether or not a callback is set.
     */
    public boolean onAddressLongClick(@NonNull Context context, @NonNull MailingAddress address) {
        AddressesFragment selectedCallback = this.callback;
        if (selectedCallback != null) {
            selectedCallback.setSelectedAddress(address);
        }
        return true;
    }

    public void onAddressClicked(@NonNull Context context, @NonNull MailingAddress address) {
    }

    /**
     * Lets a caller pass a view instead of a context; the view's context is forwarded with the
     * address.
     */
    public final void dispatchAddressClick(@NonNull View v, @NonNull MailingAddress address) {
        Context cx = v.getContext();
        onAddressClicked(cx, address);
    }
}
