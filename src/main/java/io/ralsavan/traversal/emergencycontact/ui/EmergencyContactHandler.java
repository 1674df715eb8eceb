/*
 * Handles taps on the contacts screen and records a chosen contact on its fragment. Only the add
 * icon and the add text react to clicks, and both call onAddContact. onAddContact and
 * onPrepareContact have empty bodies here, so overriding them is the way to give them behavior.
 */
package io.ralsavan.traversal.emergencycontact.ui;

import android.content.Context;
import android.view.View;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.EmergencyContact;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.ui.profile.ProfileViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * A click handler class for [EmergencyContactFragment].
 */
public class EmergencyContactHandler extends ClickGuard {
    /**
     * Null until setFragment is called. While it is null, selectContact stores nothing.
     */
    private EmergencyContactFragment fragment;
    private FragmentNavigator nav;

    public void onAddContact(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Stores the contact on the fragment. The fragment highlights it on its next
     * refreshAdapterSelection.
     */
    public void selectContact(Context context, EmergencyContact contact) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(contact, "contact");
        EmergencyContactFragment currentFragment = this.fragment;
        if (currentFragment != null) {
            currentFragment.setSelectedContact(contact);
        }
    }

    public void onPrepareContact(Context context, EmergencyContact contact) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(contact, "contact");
    }

    @Override
    public void onSingleClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Ids other than the two add views are ignored.
        switch (v.getId()) {
            case R.id.ivAddIcon:
            case R.id.tvAddAddress:
                Context context = v.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "v.context");
                this.onAddContact(context);
        }
    }

    /**
     * The argument is checked for null but not stored.
     */
    public final void setViewModel(ProfileViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "<set-?>");
    }

    public final FragmentNavigator getNav() {
        return this.nav;
    }

    public final void setNav(FragmentNavigator nav) {
        Intrinsics.checkNotNullParameter(nav, "<set-?>");
        this.nav = nav;
    }

    public final EmergencyContactFragment getFragment() {
        return this.fragment;
    }

    public final void setFragment(EmergencyContactFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The navigator must not be null. The fragment starts unset.
     */
    public EmergencyContactHandler(FragmentNavigator nav) {
        Intrinsics.checkNotNullParameter(nav, "nav");
        this.nav = nav;
    }
}
