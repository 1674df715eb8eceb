/*
 * Binds the emergency-contact form to an EmergencyContact and an EmergencyContactEditor, and
 * copies edits from included input bindings back into the contact. Setters and observed-field
 * callbacks OR bits into mDirtyFlags and request a rebind. executeBindings takes and clears those
 * bits under the lock and pushes only the affected values into the views and included bindings.
 * The full-refresh bit 128, set by invalidateAll, also attaches the click listeners and the
 * inverse listeners. Clicks on the save button, title and subtitle go through
 * PositionClickListener to onItemClick, which forwards them to the presenter.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.EmergencyContact;
import io.ralsavan.traversal.addcontact.EmergencyContactEditor;

public class EmergencyContactFormBinding extends EmergencyContactBinding
        implements PositionClickListener.ItemClickCallback {

    // views
    @NonNull
    private final RelativeLayout contentLayout;

    // listeners
    @Nullable
    private final View.OnClickListener callback2;
    @Nullable
    private final View.OnClickListener callback3;
    @Nullable
    private final View.OnClickListener callback1;

    // inverses
    private InverseBindingListener givenNameInverse;
    /**
     * These fields hold the inverse listener last attached to each included binding. They stay
     * null until the first full refresh stores them, and each later refresh passes the stored one
     * back in as the listener being replaced.
     */
    private InverseBindingListener surnameInverse;
    private InverseBindingListener relationshipInverse;

    // update listeners
    private ViewDataBinding.PropertyChangedInverseListener givenNameListener =
            new ViewDataBinding.PropertyChangedInverseListener(
                    195) {
                // Runs when the included name binding reports a change to the property it watches,
                // and copies its title into the contact's given name. While no contact is bound,
                // the edit is dropped.
                @Override
                public void onChange() {
                    String temp = nameInput.getTitle();
                    EmergencyContact contact = emergencyContact;
                    if (contact != null) {
                        contact.setGivenName(temp);
                    }
                }
            };
    private ViewDataBinding.PropertyChangedInverseListener surnameListener =
            new ViewDataBinding.PropertyChangedInverseListener(
                    195) {
                // Copies phoneInput's title into the contact's surname. Nothing happens while no
                // contact is bound.
                @Override
                public void onChange() {
                    String temp = phoneInput.getTitle();
                    EmergencyContact contact = emergencyContact;
                    if (contact != null) {
                        contact.setSurname(temp);
                    }
                }
            };
    private ViewDataBinding.PropertyChangedInverseListener relationshipListener =
            new ViewDataBinding.PropertyChangedInverseListener(
                    195) {
                // Copies addressInput's label into the contact's relationship string. Nothing
                // happens while no contact is bound.
                @Override
                public void onChange() {
                    String temp = addressInput.getLabel();
                    EmergencyContact contact = emergencyContact;
                    if (contact != null) {
                        contact.setRelationshipStr(temp);
                    }
                }
            };

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 128. Bits:
     * 1 contact, 2/4/8/16 the four observed included bindings, 32 presenter, 64 a tracked contact
     * property change, 128 full refresh.
     */
    private long mDirtyFlags = -1;
    /**
     * sViewsWithIds maps view ids to slots in the bindings array, and sIncludes names the layouts
     * included under slot 1.
     */
    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * EmergencyContactFormBinding Constructor
     */
    public EmergencyContactFormBinding(@NonNull DataBindingComponent bindingComp,
                                       @NonNull View view) {
        // mapBindings fills a 12-slot array from the view tree using sIncludes and sViewsWithIds,
        // and the private constructor then casts each slot.
        this(bindingComp, view,
                mapBindings(bindingComp, view, 12,
                        sIncludes, sViewsWithIds));
    }

    /**
     * Creates EmergencyContactFormBinding view and sets initial data
     *
     * @param bindingComp The dependency mapping
     * @param view        The view to bind
     * @param bindings    Array of views and indices
     */
    private EmergencyContactFormBinding(@NonNull DataBindingComponent bindingComp,
                                        @NonNull View view,
                                        @NonNull Object[] bindings) {
        // 5 is the number of observed local fields, matching localFieldId 0 to 4 in onFieldChange.
        // Slot 0, the root layout, is kept locally below.
        super(bindingComp,
                view,
                5,
                (Button) bindings[4],
                (LinearLayout) bindings[1],
                (TextInputBinding2) bindings[7],
                (TextInputBinding2) bindings[6],
                (TextInputBinding5) bindings[9],
                (EditFieldBinding) bindings[8],
                (ScrollView) bindings[10],
                (View) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[11]);

        // views
        this.saveButton.setTag(null);
        this.container.setTag(null);
        // Each included binding is registered as a child of this binding.
        setContainedBinding(this.nameInput);
        setContainedBinding(this.phoneInput);
        this.contentLayout = (RelativeLayout) bindings[0];
        this.contentLayout.setTag(null);
        setContainedBinding(this.relationInput);
        setContainedBinding(this.addressInput);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);


        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(view);

        // setup listeners
        this.callback2 = new PositionClickListener(this, 2);
        this.callback3 = new PositionClickListener(this, 3);
        this.callback1 = new PositionClickListener(this, 1);

        // Schedules the first bind with only the full-refresh bit set.
        invalidateAll();
    }

    /**
     * Replaces the pending bits with 128 rather than OR-ing it in, because every mask in
     * executeBindings includes 128, so one pass redoes everything. The four included bindings are
     * invalidated as well so they redraw in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 128L;
        }
        phoneInput.invalidateAll();
        nameInput.invalidateAll();
        addressInput.invalidateAll();
        relationInput.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or any of the four included bindings has unflushed
     * changes. Its own flags are checked first, under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.phoneInput.hasPendingBindings()) {
            return true;
        }
        if (this.nameInput.hasPendingBindings()) {
            return true;
        }
        if (this.addressInput.hasPendingBindings()) {
            return true;
        }
        if (this.relationInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a variable by id: 35 sets the contact and 97 the presenter, the same ids their
     * setters pass to notifyPropertyChanged. Any other id returns false to signal that the
     * variable was not accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (35 == variableId) {
            setEmergencyContact((EmergencyContact) variable);
        }
        else if (97 == variableId) {
            setContactPresenter((EmergencyContactEditor) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Routes the change to a handler by the slot that raised it. Each handler returns true only
     * for the change ids it tracks, and an unknown slot returns false and leaves the flags
     * unchanged.
     */
    @Override
    protected boolean onFieldChange(int localFieldId,
                                    Object object,
                                    int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContact((EmergencyContact) object,
                        fieldId);
            case 1:
                return onChangeSecondField((TextInputBinding2) object,
                        fieldId);
            case 2:
                return onChangeSelectField((TextInputBinding5) object,
                        fieldId);
            case 3:
                return onChangeFirstField((TextInputBinding2) object,
                        fieldId);
            case 4:
                return onChangePhoneField((EditFieldBinding) object,
                        fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 marks the whole contact changed with bit 1, which refreshes the titles and helper
     * text. Id 165 sets only bit 64, which in executeBindings refreshes just the helper text.
     */
    private boolean onChangeContact(EmergencyContact emergencyContact,
                                    int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 1L;
            }
            return true;
        } else if (fieldId == 165) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each included-binding handler sets its own bit on fieldId 0 only. No mask in executeBindings
     * tests bits 2 to 16, so the resulting pass just flushes the included bindings at its end.
     */
    private boolean onChangeFirstField(TextInputBinding2 textInputBinding,
                                       int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondField(TextInputBinding2 textInputBinding,
                                        int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectField(TextInputBinding5 textInputBinding,
                                        int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePhoneField(EditFieldBinding editFieldBinding,
                                       int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Positions 1, 2 and 3 all forward the clicked view to the presenter's onSingleClick. A null
     * presenter or an unknown position does nothing. Example: the save button's listener was built
     * with position 3, so its click reaches case 3.
     */
    @Override
    public final void onItemClick(int position,
                                  @Nullable View view) {
        EmergencyContactEditor presenter;
        switch (position) {
            case 2:
                presenter = contactPresenter;
                if (presenter != null) {
                    break;
                } else {
                    return;
                }
            case 3:
                presenter = contactPresenter;
                if (presenter != null) {
                    break;
                } else {
                    return;
                }
            case 1:
                presenter = contactPresenter;
                if (presenter != null) {
                    break;
                } else {
                    return;
                }
            default:
                return;
        }
        presenter.onSingleClick(view);
    }

    /**
     * Reads and clears the pending bits under the lock, so changes made while this runs set fresh
     * bits and schedule another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // field values
        EmergencyContact contact = emergencyContact;
        String nameTitle = null;
        String phoneTitle = null;
        String relationHelperText = null;
        // Each mask below includes bit 128, so a full refresh redoes everything: 0xA0 adds
        // presenter bit 32, and 0xC1 adds contact bit 1 and property bit 64. Example: after
        // setEmergencyContact alone, bits = 1, so the titles and helper text update but no
        // listener is re-attached. After a change to property 165 alone, bits = 64, so only the
        // helper text is refreshed.
        EmergencyContactEditor contactPresenter = this.contactPresenter;

        // contact presenter conditional check
        long contactPresenterDirtyFlag = dirtyFlags & 0xA0;

        // inverse listener
        long inverseFlag0 = dirtyFlags & 0x80;

        // name title conditional check
        long nameTitleFlag = dirtyFlags & 0xC1;

        // Given name and surname are read only for a new contact or a full refresh. The helper
        // text is read for any of the three bits and stays null when no contact is bound.
        if (nameTitleFlag != 0) {
            if ((dirtyFlags & 0x81) != 0 &&
                    contact != null) {
                nameTitle = contact.getGivenName();
                phoneTitle = contact.getSurname();
            }

            // relation helper
            relationHelperText =
                    contact != null
                            ? contact.getRelationshipStr()
                            : null;
        }

        // Click listeners and inverse listeners depend on no bound data, so they are attached only
        // on a full refresh.
        if (inverseFlag0 != 0) {
            this.saveButton.setOnClickListener(callback3);
            // Each call receives the listener stored by the previous full refresh (null the first
            // time) together with the new one.
            ViewDataBinding.setBindingInverseListener(nameInput,
                    givenNameInverse,
                    givenNameListener);
            ViewDataBinding.setBindingInverseListener(phoneInput,
                    surnameInverse,
                    surnameListener);
            relationInput.setValid(true);
            relationInput.setCount(14);
            ViewDataBinding.setBindingInverseListener(addressInput,
                    relationshipInverse,
                    relationshipListener);
            this.titleView.setOnClickListener(callback2);
            this.subtitleView.setOnClickListener(callback1);
        }
        // With no contact bound, the titles are set to null.
        if ((dirtyFlags & 0x81) != 0) {
            // title bindings

            nameInput.setTitle(nameTitle);
            phoneInput.setTitle(phoneTitle);
        }
        if (contactPresenterDirtyFlag != 0) {
            addressInput.setViewModel(contactPresenter);
        }
        if (nameTitleFlag != 0) {
            addressInput.setHelperText(relationHelperText);
        }
        // Stored after attaching, so the next full refresh hands these back as the listeners being
        // replaced.
        if (inverseFlag0 != 0) {
            this.givenNameInverse = givenNameListener;
            this.surnameInverse = surnameListener;
            this.relationshipInverse = relationshipListener;
        }
        // The included bindings flush their own pending changes at the end of every pass,
        // whichever bits were set here.
        ViewDataBinding.executeBindingsOn(phoneInput);
        ViewDataBinding.executeBindingsOn(nameInput);
        ViewDataBinding.executeBindingsOn(addressInput);
        ViewDataBinding.executeBindingsOn(relationInput);
    }

    /**
     * updateRegistration on slot 0 moves observation from the old contact to the new one, so the
     * new contact's property changes reach onChangeContact. The setter then sets bit 1 and
     * requests a rebind.
     */
    @Override
    public void setEmergencyContact(@Nullable EmergencyContact contact) {
        this.updateRegistration(0, contact);
        this.emergencyContact = contact;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    /**
     * The presenter is not observed. Setting it marks bit 32, which makes executeBindings hand it
     * to addressInput as its view model, and onItemClick reads it at click time.
     */
    @Override
    public void setContactPresenter(@Nullable EmergencyContactEditor presenter) {
        this.contactPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 32;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    static {
        // Four layouts are included under slot 1 and fill slots 6 to 9 in order. The first two
        // share the same layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1
                ,
                new String[]{"input_by_alphabet_with_title",
                        "input_by_alphabet_with_title",
                        "input_by_select_field",
                        "input_by_phone_with_title"
                },
                new int[]{6,
                        7,
                        8,
                        9
                },
                new int[]{R.layout.input_by_alphabet_with_title,
                        R.layout.input_by_alphabet_with_title,
                        R.layout.input_by_select_field,
                        R.layout.input_by_phone_with_title
                });
        // Three views are located by id and placed in slots 5, 10 and 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 5);
        sViewsWithIds.put(R.id.scrollView, 10);
        sViewsWithIds.put(R.id.tvTitle, 11);
    }

}
