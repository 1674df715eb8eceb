/*
 * Navigation handler for TravelerContactFragment. Editing an existing contact or adding a new one
 * opens the emergency-contact edit screen. On its result, it refreshes the registered fragment's
 * adapter selection and pops back to TravelerContactFragment's tag. The returned contact itself is
 * not used.
 */
package io.ralsavan.traversal.ui.profile.travelercontact;

import android.content.Context;

import io.ralsavan.traversal.emergencycontact.ui.EmergencyContactFragment;
import io.ralsavan.traversal.emergencycontact.ui.EmergencyContactHandler;
import io.ralsavan.traversal.model.EmergencyContact;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.ui.base.ResultCallback;

public final class TravelerContactPresenter extends EmergencyContactHandler {
    public TravelerContactPresenter(FragmentNavigator fragmentNavigator) {
        super(fragmentNavigator);
        // Also stores the navigator through setNav, because both methods below reach it through
        // getNav.
        setNav(fragmentNavigator);
    }

    @Override
    public void onPrepareContact(Context context, EmergencyContact emergencyContact) {
        // True with the contact opens edit mode; onAddContact passes false and null for an empty
        // form.
        getNav().showEmergencyContactEdit(true, emergencyContact, new ResultCallback<EmergencyContact>() {
            @Override
            public final void onResult(EmergencyContact result) {
                EmergencyContactFragment fragment = TravelerContactPresenter.this.getFragment();
                if (fragment != null) {
                    // Skipped when no fragment has been attached through setFragment.
                    fragment.refreshAdapterSelection();
                }
                TravelerContactPresenter.this.getNav().popToTag(TravelerContactFragment.Companion.getTag());
            }
        });
    }

    @Override
    public void onAddContact(Context context) {
        getNav().showEmergencyContactEdit(false, null, new ResultCallback<EmergencyContact>() {
            @Override
            public final void onResult(EmergencyContact result) {
                EmergencyContactFragment fragment = TravelerContactPresenter.this.getFragment();
                if (fragment != null) {
                    fragment.refreshAdapterSelection();
                }
                TravelerContactPresenter.this.getNav().popToTag(TravelerContactFragment.Companion.getTag());
            }
        });
    }
}
