/*
 * A mailing-address form fragment for adding or editing a traveler's address. It reads an
 * "isFirst" flag from its arguments and makes the default checkbox visible. For a new address, it
 * pre-checks that box when isFirst was true. Saving is handed to the AddTravelerAddressPresenter
 * built in createHandler, and discarding pops the top of the navigation stack.
 */
package io.ralsavan.traversal.ui.profile.addtraveleraddress;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import io.ralsavan.traversal.databinding.MailingAddressBinding;
import io.ralsavan.traversal.shipping.address.status.AddressFormPresenter;
import io.ralsavan.traversal.shipping.address.status.MailingAddressFragment;

import java.util.HashMap;

public class AddTravelerAddressFragment extends MailingAddressFragment {
    public static final Companion Companion = new Companion();
    /**
     * Value returned by Companion.getTag.
     */
    private static String tag = "AddTravelerAddressFragment";
    /**
     * Set from the "isFirst" argument; stays false when no arguments bundle was supplied.
     */
    private boolean isFirstAddress;
    private HashMap _$_findViewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onTextViewsReady() {
        // Registers the country field's input in the text-view list held by the base fragment.
        getTextViews().add(((MailingAddressBinding) getBinding().get()).countryField.inputField);
    }

    @Override
    public void readArguments() {
        super.readArguments();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing "isFirst" key reads as false.
            this.isFirstAddress = arguments.getBoolean("isFirst");
        }
    }

    @Override
    public void onSaveChanges() {
        Context context = getContext();
        // With no attached context the save is skipped and nothing is reported.
        if (context != null) {
            AddressFormPresenter handler = getHandler();
            handler.saveAddress(context);
        }
    }

    @Override
    public void onDiscardChanges() {
        getNavigation().popTop();
    }

    @Override
    public void createHandler() {
        setHandler(new AddTravelerAddressPresenter(getNavigation()));
    }

    @Override
    public void updateCompanyVisibility() {
        CheckBox checkBox = ((MailingAddressBinding) getBinding().get()).defaultCheckBox;
        checkBox.setVisibility(View.VISIBLE);
        // Only a new address gets the pre-check; when editing, the checked state is left untouched
        // here.
        if (!isEdit()) {
            ((MailingAddressBinding) getBinding().get()).defaultCheckBox.setChecked(this.isFirstAddress);
        }
        // Called last, so any visibility the base class sets afterwards takes precedence over the
        // line above.
        super.updateCompanyVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public static final class Companion {
        private Companion() {
        }

        public final String getTag() {
            return AddTravelerAddressFragment.tag;
        }
    }
}
