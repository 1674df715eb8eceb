/*
 * Lists a traveler's emergency contacts, reusing EmergencyContactFragment with a
 * TravelerContactPresenter as its handler. In selection mode (isSelectFromTraveler), a Done menu
 * item returns the selected contact through the listener given to setListener. When no contacts
 * are found, that listener receives null. Row selections open the contact for editing through
 * onPrepareContact, and row clicks go to selectContact. After each adapter selection refresh, the
 * list root is set visible again.
 */
package io.ralsavan.traversal.ui.profile.travelercontact;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.databinding.ScrollListBinding;
import io.ralsavan.traversal.emergencycontact.ui.EmergencyContactAdapter;
import io.ralsavan.traversal.emergencycontact.ui.EmergencyContactFragment;
import io.ralsavan.traversal.emergencycontact.ui.EmergencyContactHandler;
import io.ralsavan.traversal.model.EmergencyContact;
import io.ralsavan.traversal.ui.base.ItemClickListener;
import io.ralsavan.traversal.ui.base.ItemSelectListener;
import io.ralsavan.traversal.ui.base.OnBackPressedHandler;
import io.ralsavan.traversal.ui.base.ResultCallback;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.HashMap;

public final class TravelerContactFragment extends EmergencyContactFragment implements OnBackPressedHandler {
    public static final Companion Companion = new Companion();
    private static String tag = "TravelerContactFragment";
    /**
     * Optional receiver of the chosen contact, or of null when none exist; every use checks it for
     * null first.
     */
    private ResultCallback<EmergencyContact> listener;
    private HashMap _$_findViewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void setupListeners() {
        // The first boolean is false in selection mode; the select listener opens the contact for
        // editing while the click listener selects it.
        EmergencyContactAdapter adapter = new EmergencyContactAdapter(getDataBindingComponent(), this, !isSelectFromTraveler(), false, true,
                new ItemSelectListener<EmergencyContact>() {
            @Override
            public final void onItemSelected(View view, EmergencyContact contact, Integer position) {
                EmergencyContactHandler handler = TravelerContactFragment.this.getHandler();
                Context context = view.getContext();
                handler.onPrepareContact(context, contact);
            }
        }, new ItemClickListener<EmergencyContact>() {
            @Override
            public final void onItemClick(View view, EmergencyContact contact, Integer position) {
                EmergencyContactHandler handler = TravelerContactFragment.this.getHandler();
                Context context = view.getContext();
                handler.selectContact(context, contact);
            }
        });
        RecyclerView contactList = ((ScrollListBinding) getBinding().get()).list;
        // The adapter is attached to the list first, then kept in an AutoClearedValue tied to this
        // fragment.
        contactList.setAdapter(adapter);
        setAdapter(new AutoClearedValue<>(this, adapter));
    }

    @Override
    public void initHandler() {
        setHandler(new TravelerContactPresenter(getNavigation()));
        // The presenter needs this fragment so it can refresh the adapter selection after a
        // contact is saved.
        getHandler().setFragment(this);
    }

    @Override
    public void onContactNotFound() {
        ResultCallback<EmergencyContact> resultCallback = this.listener;
        if (resultCallback != null) {
            // Null tells the caller there is no contact to return.
            resultCallback.onResult(null);
        }
    }

    @Override
    public void refreshAdapterSelection() {
        super.refreshAdapterSelection();
        // Re-applies the list root's visibility after every selection refresh done by the base
        // class.
        setupViews();
    }

    @Override
    public void setupViews() {
        // This row is never hidden here.
        ViewGroup root = ((ScrollListBinding) getBinding().get()).root;
        root.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clears inherited items first, so Done appears only in selection mode, with a localized
        // title.
        menu.clear();
        if (isSelectFromTraveler()) {
            menuInflater.inflate(R.menu.only_done, menu);
            MenuItem item = menu.getItem(0);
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
        EmergencyContact selectedContact = getSelectedContact();
        // Without a selection, Done does nothing here, but it is still consumed because true is
        // returned.
        if (selectedContact != null) {
            ResultCallback<EmergencyContact> resultCallback = this.listener;
            if (resultCallback != null) {
                resultCallback.onResult(selectedContact);
            }
        }
        return true;
    }

    public final void setListener(ResultCallback<EmergencyContact> resultCallback) {
        this.listener = resultCallback;
    }

    public static final class Companion {
        private Companion() {
        }

        public final String getTag() {
            return TravelerContactFragment.tag;
        }
    }
}
