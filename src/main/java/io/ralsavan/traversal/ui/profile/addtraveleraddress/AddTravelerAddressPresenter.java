/*
 * Once a save completes, normalizes the held address with decentValue and copies the default
 * checkbox state into its primary flag. It then clears the validated flag and submits the address
 * with the current profile id on the profile view model. Whether it goes out as an update or an
 * add request depends only on getDialogShown.
 */
package io.ralsavan.traversal.ui.profile.addtraveleraddress;

import android.content.Context;
import android.widget.CheckBox;

import io.ralsavan.traversal.databinding.MailingAddressBinding;
import io.ralsavan.traversal.model.MailingAddress;
import io.ralsavan.traversal.model.apirequest.ProfileDetails;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.shipping.address.status.AddressFormPresenter;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.util.common.SingletonItem;

public class AddTravelerAddressPresenter extends AddressFormPresenter {
    public AddTravelerAddressPresenter(FragmentNavigator fragmentNavigator) {
        super(fragmentNavigator);
    }

    @Override
    public void onSaveCompleted(Context context) {
        MailingAddress address = getAddress();
        // Replaces the held address with its decentValue form; a null address stays null.
        setAddress(address != null ? address.decentValue() : null);
        MailingAddress addressToFlag = getAddress();
        if (addressToFlag != null) {
            CheckBox checkBox = ((MailingAddressBinding) getBinding().get()).defaultCheckBox;
            // The checkbox on the shared form binding decides whether this address is marked
            // primary.
            addressToFlag.setPrimaryAddress(checkBox.isChecked());
        }
        MailingAddress addressToReset = getAddress();
        if (addressToReset != null) {
            // Reset to FALSE, so the submitted address is sent as not validated.
            addressToReset.setValidated(Boolean.FALSE);
        }
        MailingAddress addressToSave = getAddress();
        if (addressToSave != null) {
            // True sends the address as an update request; false sends it as a new address.
            if (getDialogShown()) {
                getProfileViewModel().setUpdateAddressRequest(new RequestWithToken<>(context,
                        new ProfileDetails(addressToSave, SingletonItem.INSTANCE.getProfileId())));
            } else {
                getProfileViewModel().setAddAddressRequest(new RequestWithToken<>(context,
                        new ProfileDetails(addressToSave, SingletonItem.INSTANCE.getProfileId())));
            }
        }
    }
}
