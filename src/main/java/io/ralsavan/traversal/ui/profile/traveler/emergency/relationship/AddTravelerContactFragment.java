/*
 * Adds a traveler's emergency contact on top of AddContactFragment. Once its binding exists, it
 * installs an EmergencyRelationshipPresenter built on the navigator as its handler. Leaving pops
 * the top screen, and saving asks that handler to validate its fields.
 */
package io.ralsavan.traversal.ui.profile.traveler.emergency.relationship;

import android.content.Context;

import io.ralsavan.traversal.addcontact.AddContactFragment;
import io.ralsavan.traversal.addcontact.EmergencyContactEditor;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AddTravelerContactFragment extends AddContactFragment {

    private static String TAG = "AddTravelerContactFragment";

    public static final String getFragmentTag() {
        return TAG;
    }

    public static final class Companion {

        private Companion() {
        }
        /**
         * Gives callers the fragment tag through the Companion instance without touching the
         * private TAG field.
         */
        public final String getTag() {
            return AddTravelerContactFragment.getFragmentTag();
        }
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
    private HashMap _$_findViewCache;


    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onBindingCreated() {
        this.setHandler( new EmergencyRelationshipPresenter( this.getNavigator()));
    }

    @Override
    public void onLeaveClicked() {
        this.getNavigator().popTop();
    }

    @Override
    public void onSaveClicked() {
        EmergencyContactEditor editor = this.getHandler();
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // requireContext throws if the fragment is not attached, so validation only runs while it
        // is.
        editor.validateFields(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears any cached views after the base teardown, so none outlive the destroyed view
        // hierarchy.
        this._$_clearFindViewByIdCache();
    }

}
