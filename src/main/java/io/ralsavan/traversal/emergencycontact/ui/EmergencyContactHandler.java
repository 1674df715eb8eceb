package io.ralsavan.traversal.emergencycontact.ui;

import android.content.Context;
import android.view.View;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.EmergencyContact;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.ui.profile.ProfileViewModel;

import l.c0.d.j_2;

/**
 * A click handler class for [EmergencyContactFragment].
 */
public class EmergencyContactHandler extends ClickGuard {
    /**
     * The constructor never sets this field. selectContact does nothing until setFragment is
     * called.
     */
    private EmergencyContactFragment fragment;
    private FragmentNavigator nav;

    /**
     * Hook for subclasses, with no effect here.
     */
    public void onAddContact(Context context) {
        j_2.f(context, "context");
    }

    /**
     * Only records the contact on the fragment. The list selection is updated later, when
     * refreshAdapterSelection runs.
     */
    public void selectContact(Context context, EmergencyContact contact) {
        j_2.f(context, "context");
        j_2.f(contact, "contact");
        EmergencyContactFragment currentFragment = this.fragment;
        if (currentFragment != null) {
            currentFragment.setSelectedContact(contact);
        }
    }

    public void onPrepareContact(Context context, EmergencyContact contact) {
        j_2.f(context, "context");
        j_2.f(contact, "contact");
    }

    /**
     * Only the add icon and the add-address text react, by calling onAddContact. All other ids are
     * ignored.
     */
    @Override
    public void onSingleClick(View v) {
        j_2.f(v, "v");
        switch (v.getId()) {
            case R.id.ivAddIcon:
            case R.id.tvAddAddress:
                Context context = v.getContext();
                j_2.b(context, "v.context");
                this.onAddContact(context);
        }
    }

    /**
     * The view model is null-checked and then discarded.
     */
    public final void setViewModel(ProfileViewModel viewModel) {
        j_2.f(viewModel, "<set-?>");
    }

    public final FragmentNavigator getNav() {
        return this.nav;
    }

    public final void setNav(FragmentNavigator nav) {
        j_2.f(nav, "<set-?>");
        this.nav = nav;
    }

    public final EmergencyContactFragment getFragment() {
        return this.fragment;
    }

    public final void setFragment(EmergencyContactFragment fragment) {
        this.fragment = fragment;
    }

    public EmergencyContactHandler(FragmentNavigator nav) {
        j_2.f(nav, "nav");
        this.nav = nav;
    }
}
