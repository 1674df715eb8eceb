/*
 * Address-form presenter that, once a save completes, swaps the held address for its decentValue()
 * result and passes the stored value to the fragment's listener through onResult. Clicks routed to
 * onOtherClick are accepted and ignored.
 */
package io.ralsavan.traversal.ui.profile.address2;

import android.content.Context;

import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.shipping.address.status.AddressFormPresenter;
import io.ralsavan.traversal.model.MailingAddress;

import kotlin.jvm.internal.Intrinsics;

public class AddressController extends AddressFormPresenter {
    public AddressController(FragmentNavigator navigationController) {
    	super(navigationController);Intrinsics.checkNotNullParameter(navigationController, "navigationController");
    }

    @Override
    public void onSaveCompleted(Context context) {
    	Intrinsics.checkNotNullParameter(context, "context");
        MailingAddress value = getAddress();
        // A null address skips decentValue() and stays null, so the listener then receives null.
        MailingAddress address = value != null ? value.decentValue() : null;
        setAddress(address);
        getFragment().getListener().onResult(getAddress());
    }

    @Override
    public void onOtherClick(int id, Context context) {
    	Intrinsics.checkNotNullParameter(context, "context");
    }
}
