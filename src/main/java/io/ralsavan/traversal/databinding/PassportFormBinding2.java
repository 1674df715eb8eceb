/*
 * Binds a passport entry form: a root RelativeLayout, a submit button, a checkbox, two clickable
 * texts and ten included input layouts inside a LinearLayout. A ClickGuard status is handed to
 * eight of the included fields and receives every click. An observable Passport supplies the
 * strings for the included fields' text, titles and helper texts. setStatus, setPassport and
 * onFieldChange each OR a bit into mDirtyFlags; executeBindings takes and clears that word under
 * the lock, calls only the getters whose masks match, and then runs each included binding. Three
 * inverse listeners copy values from three included fields back into the Passport when those
 * fields report a change.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.Passport;
import io.ralsavan.traversal.ui.base.ClickGuard;

/**
 * Implementing the click callback lets the four PositionClickListener instances, built with this
 * binding and an id each, reach onItemClick.
 */
public class PassportFormBinding2 extends PassportFormBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * These three fields hold the inverse listeners last attached. Each is null until the first
     * full pass copies the matching listener in, and setBindingInverseListener receives them as
     * the previous listener.
     */
    private androidx.databinding.InverseBindingListener mCityOfBirthCallback;
    private androidx.databinding.InverseBindingListener mGivenNameCallback;
    private androidx.databinding.InverseBindingListener mSurnameCallback;
    /**
     * Copies nameField's text into the Passport's city of birth when the included binding reports
     * the property this listener was built with. Nothing is written while no Passport is set.
     */
    private ViewDataBinding.PropertyChangedInverseListener mCityOfBirthListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            String callbackArg = nameField.getText();
            Passport currentPassport = PassportFormBinding2.this.passport;
            boolean hasPassport = currentPassport != null;
            if (hasPassport) {
                currentPassport.setCityOfBirth(callbackArg);
            }

        }
    };
    /**
     * Reads addressField's title, not its text, into the given name; a null Passport skips the
     * write.
     */
    private ViewDataBinding.PropertyChangedInverseListener mGivenNameListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            String callbackArg = addressField.getTitle();
            Passport currentPassport = PassportFormBinding2.this.passport;
            boolean hasPassport = currentPassport != null;
            if (hasPassport) {
                currentPassport.setGivenName(callbackArg);
            }

        }
    };
    /**
     * Reads birthField's title into the surname, again only when a Passport is set.
     */
    private ViewDataBinding.PropertyChangedInverseListener mSurnameListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            String callbackArg = birthField.getTitle();
            Passport currentPassport = PassportFormBinding2.this.passport;
            boolean hasPassport = currentPassport != null;
            if (hasPassport) {
                currentPassport.setSurname(callbackArg);
            }

        }
    };
    /**
     * Built once in the constructor; the id given to each one is what onItemClick switches on.
     */
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    /**
     * Bit layout: 0x1 to 0x400 are the eleven observed slots, with 0x80 for the Passport itself.
     * 0x800 is status, 0x1000 to 0x40000 are single Passport properties and 0x80000 is the full
     * refresh.
     */
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    public PassportFormBinding2(DataBindingComponent bindingComponent, View root) {
        // Twenty slots are collected. The ten included layouts at indexes 7 to 16 are stored as
        // their bindings rather than as views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private PassportFormBinding2(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The 11 is the number of observed slots, matching cases 0 to 10 in onFieldChange. Index 2
        // is the LinearLayout that holds the includes.
        super(bindingComponent, root, 11, (Button) views[5], (TextInputFormBinding) views[12], (EditFieldBinding) views[11], (EditFieldBinding) views[13], (EditFieldBinding) views[14], (EditFieldBinding) views[9], (TextInputBinding2) views[8], (EditFieldBinding) views[15], (EditFieldBinding) views[16], (EditFieldBinding) views[10], (LinearLayout) views[2], (NestedScrollView) views[17], (TextInputBinding2) views[7], (CheckBox) views[3], (TextView) views[19], (View) views[6], (TextView) views[4], (TextView) views[1], (TextView) views[18]);
        this.mDirtyFlags = -1;
        this.submitButton.setTag(null);
        // Each included binding is attached to this one, so a rebind it requests goes through this
        // binding.
        setContainedBinding(this.nameField);
        setContainedBinding(this.emailField);
        setContainedBinding(this.passwordField);
        setContainedBinding(this.confirmField);
        setContainedBinding(this.phoneField);
        setContainedBinding(this.addressField);
        setContainedBinding(this.cityField);
        setContainedBinding(this.postalField);
        this.mboundView0 = (RelativeLayout) views[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.countryField);
        this.container.setTag(null);
        setContainedBinding(this.birthField);
        this.agreeCheckBox.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // These ids must match the cases in onItemClick. As wired in executeBindings(), 1 is subtitleText, 2
        // is agreeCheckBox, 3 is titleText and 4 is submitButton.
        this.mCallback4 = new PositionClickListener(this, 4);
        this.mCallback2 = new PositionClickListener(this, 2);
        this.mCallback3 = new PositionClickListener(this, 3);
        this.mCallback1 = new PositionClickListener(this, 1);
        // This runs last so that the click listeners above exist when the first pass wires them to
        // views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // The own flags cover only this layout, so each included binding is asked in turn, and the
        // first one with work ends the check.
        if (this.birthField.hasPendingBindings()) {
            return true;
        } else if (this.addressField.hasPendingBindings()) {
            return true;
        } else if (this.phoneField.hasPendingBindings()) {
            return true;
        } else if (this.countryField.hasPendingBindings()) {
            return true;
        } else if (this.emailField.hasPendingBindings()) {
            return true;
        } else if (this.nameField.hasPendingBindings()) {
            return true;
        } else if (this.passwordField.hasPendingBindings()) {
            return true;
        } else if (this.confirmField.hasPendingBindings()) {
            return true;
        } else if (this.cityField.hasPendingBindings()) {
            return true;
        } else {
            return this.postalField.hasPendingBindings();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 97 and 146 are the ids that setStatus and setPassport announce through
        // notifyPropertyChanged; any other id returns false.
        if (97 == variableId) {
            setStatus((ClickGuard) variable);
        }
        else if (146 == variableId) {
            setPassport((Passport) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80000 is the full-refresh bit. It selects every field in executeBindings() and triggers the
            // one-time listener setup there.
            this.mDirtyFlags = 524288L;
        }

        // The included bindings are invalidated too, so the following pass redraws all ten fields,
        // not only the values set from here.
        this.birthField.invalidateAll();
        this.addressField.invalidateAll();
        this.phoneField.invalidateAll();
        this.countryField.invalidateAll();
        this.emailField.invalidateAll();
        this.nameField.invalidateAll();
        this.passwordField.invalidateAll();
        this.confirmField.invalidateAll();
        this.cityField.invalidateAll();
        this.postalField.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 7 is the Passport passed to updateRegistration by setPassport. Cases 0 to 6 and 8 to 10 are
        // the included fields, and each owns one low bit.
        switch(localFieldId) {
            case 0:
                return this.onChangeSelectFieldA((EditFieldBinding)object, fieldId);
            case 1:
                return this.onChangeSelectFieldD((EditFieldBinding)object, fieldId);
            case 2:
                return this.onChangeTextFieldA((TextInputBinding2)object, fieldId);
            case 3:
                return this.onChangeSelectFieldC((EditFieldBinding)object, fieldId);
            case 4:
                return this.onChangeTextFieldB((TextInputBinding2)object, fieldId);
            case 5:
                return this.onChangeAlphabetField((TextInputFormBinding)object, fieldId);
            case 6:
                return this.onChangeSelectFieldG((EditFieldBinding)object, fieldId);
            case 7:
                return this.onChangePassport((Passport)object, fieldId);
            case 8:
                return this.onChangeSelectFieldE((EditFieldBinding)object, fieldId);
            case 9:
                return this.onChangeSelectFieldF((EditFieldBinding)object, fieldId);
            case 10:
                return this.onChangeSelectFieldH((EditFieldBinding)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Sets bit 0x800, which makes executeBindings() hand the new guard to the eight select fields.
     */
    @Override
    public void setStatus(ClickGuard status) {
        // The guard is stored before the flag and the rebind request, so the pass reads the new
        // value.
        this.status = status;
        synchronized(this) {
            this.mDirtyFlags |= 2048L;
        }

        // Observers of this binding hear that the status variable changed, and then a pass is
        // scheduled.
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setPassport(Passport passport) {
        // Slot 7 is the id that onFieldChange routes to onChangePassport. Bit 0x80 then rereads every
        // Passport-backed field.
        this.updateRegistration(7, passport);
        this.passport = passport;
        synchronized(this) {
            this.mDirtyFlags |= 128L;
        }

        // Observers of this binding hear that the passport variable changed.
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    /**
     * Included-field bits such as this 0x40 are in no mask that executeBindings() reads. They only make hasPendingBindings()
     * report work, so a pass runs.
     */
    private boolean onChangeSelectFieldG(EditFieldBinding field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 64L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 9 sets 0x200. Only fieldId 0 counts; any other id returns false and requests nothing.
     */
    private boolean onChangeSelectFieldF(EditFieldBinding field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 512L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 8 sets 0x100, and only for fieldId 0.
     */
    private boolean onChangeSelectFieldE(EditFieldBinding field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 256L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Each Passport property id maps to one bit that exactly one field mask in executeBindings() reads. 93 maps
     * to 0x1000 (gender), 140 to 0x2000 (nationality), 43 to 0x4000 (country of birth), 51 to
     * 0x8000 (date of birth), 52 to 0x10000 (expiry), 122 to 0x20000 (issue date) and 123 to
     * 0x40000 (issuing authority). fieldId 0 sets 0x80 and so rereads every field.
     */
    private boolean onChangePassport(Passport passport, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 128L;
            }

            return true;
        } else if (fieldId == 93) {
            synchronized(this) {
                this.mDirtyFlags |= 4096L;
            }

            return true;
        } else if (fieldId == 140) {
            synchronized(this) {
                this.mDirtyFlags |= 8192L;
            }

            return true;
        } else if (fieldId == 43) {
            synchronized(this) {
                this.mDirtyFlags |= 16384L;
            }

            return true;
        } else if (fieldId == 51) {
            synchronized(this) {
                this.mDirtyFlags |= 32768L;
            }

            return true;
        } else if (fieldId == 52) {
            synchronized(this) {
                this.mDirtyFlags |= 65536L;
            }

            return true;
        } else if (fieldId == 122) {
            synchronized(this) {
                this.mDirtyFlags |= 131072L;
            }

            return true;
        } else if (fieldId == 123) {
            synchronized(this) {
                this.mDirtyFlags |= 262144L;
            }

            return true;
        } else {
            // Any other Passport property id returns false, so the superclass requests no pass for
            // it.
            return false;
        }
    }

    /**
     * Slot 4 sets 0x10, and only for fieldId 0.
     */
    private boolean onChangeTextFieldB(TextInputBinding2 field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 5, the one TextInputFormBinding, sets 0x20, and only for fieldId 0.
     */
    private boolean onChangeAlphabetField(TextInputFormBinding field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 1 sets 0x2, and only for fieldId 0.
     */
    private boolean onChangeSelectFieldD(EditFieldBinding field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 3 sets 0x8, and only for fieldId 0.
     */
    private boolean onChangeSelectFieldC(EditFieldBinding field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 10 sets 0x400, and only for fieldId 0.
     */
    private boolean onChangeSelectFieldH(EditFieldBinding field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1024L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 0 sets 0x1, and only for fieldId 0.
     */
    private boolean onChangeSelectFieldA(EditFieldBinding field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 2 sets 0x4, and only for fieldId 0.
     */
    private boolean onChangeTextFieldA(TextInputBinding2 field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The word is copied and zeroed in one locked step, so a bit set afterwards waits for
            // the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ClickGuard status = this.status;
        Passport passport = this.passport;
        // This is nonzero when status changed (0x800) or on a full refresh (0x80000).
        long statusFlags = 0x80800L & dirtyFlags;
        String surname;
        String cityOfBirth;
        String dateOfExpStr;
        String givenName;
        String genderStr;
        String dateOfBirthStr;
        String nationalityStr;
        String issueDateStr;
        String countryOfBirthStr;
        String issuingAuthorityStr;
        // 0xff080 is the union of every Passport field mask: 0x80, the seven property bits and
        // 0x80000. A status-only change (0x800) therefore skips all getters. Example: fieldId 93
        // sets 0x1000, so this block runs, and only genderStr passes its mask 0x81080. The other
        // locals stay null but are never written, because their masks below fail too.
        if ((0xff080L & dirtyFlags) != 0L) {
            // The three inline values share one mask, so only a whole-Passport change or a full
            // refresh rereads them.
            if ((dirtyFlags & 0x80080L) != 0L && passport != null) {
                surname = passport.getSurname();
                cityOfBirth = passport.getCityOfBirth();
                givenName = passport.getGivenName();
            } else {
                surname = null;
                cityOfBirth = null;
                givenName = null;
            }
            // Each remaining getter has its own mask: 0x80 or 0x80000 plus the single property bit
            // that onChangePassport maps to it.
            genderStr = (dirtyFlags & 0x81080L) != 0L && passport != null ? passport.getGenderStr() : null;
            dateOfBirthStr = (dirtyFlags & 0x88080L) != 0L && passport != null ? passport.getDateOfBirthStr() : null;
            nationalityStr = (dirtyFlags & 0x82080L) != 0L && passport != null ? passport.getNationalityStr() : null;
            issueDateStr = (dirtyFlags & 0xa0080L) != 0L && passport != null ? passport.getIssueDateStr() : null;
            countryOfBirthStr = (dirtyFlags & 0x84080L) != 0L && passport != null ? passport.getCountryOfBirthStr() : null;
            issuingAuthorityStr = (dirtyFlags & 0xc0080L) != 0L && passport != null ? passport.getIssuingAuthorityStr() : null;
            dateOfExpStr = (dirtyFlags & 0x90080L) != 0L && passport != null ? passport.getDateOfExpStr() : null;
        } else {
            givenName = null;
            surname = null;
            cityOfBirth = null;
            countryOfBirthStr = null;
            dateOfBirthStr = null;
            dateOfExpStr = null;
            genderStr = null;
            issueDateStr = null;
            issuingAuthorityStr = null;
            nationalityStr = null;
        }

        // 0x80000 is set only by a full invalidation: one-time setup of listeners and field options.
        long initFlags = dirtyFlags & 0x80000L;
        if (initFlags != 0L) {
            this.submitButton.setOnClickListener(this.mCallback4);
            // Options and click listeners are set only on a full refresh; later passes without
            // 0x80000 leave them as first written.
            this.nameField.setRequired(true);
            ViewDataBinding.setBindingInverseListener(this.nameField, this.mCityOfBirthCallback, this.mCityOfBirthListener);
            this.emailField.setRequired(true);
            this.passwordField.setRequired(true);
            this.phoneField.setRequired(true);
            // addressField and birthField get a length limit of 50 rather than the required flag.
            this.addressField.setMaxLength(50);
            ViewDataBinding.setBindingInverseListener(this.addressField, this.mGivenNameCallback, this.mGivenNameListener);
            this.postalField.setRequired(true);
            this.birthField.setMaxLength(50);
            ViewDataBinding.setBindingInverseListener(this.birthField, this.mSurnameCallback, this.mSurnameListener);
            this.agreeCheckBox.setOnClickListener(this.mCallback2);
            this.titleText.setOnClickListener(this.mCallback3);
            this.subtitleText.setOnClickListener(this.mCallback1);
        }

        if (statusFlags != 0L) {
            // nameField takes the guard through setStatus and the seven others through
            // setViewModel; addressField and birthField receive none.
            this.nameField.setStatus(status);
            this.emailField.setViewModel(status);
            this.passwordField.setViewModel(status);
            this.confirmField.setViewModel(status);
            this.phoneField.setViewModel(status);
            this.cityField.setViewModel(status);
            this.postalField.setViewModel(status);
            this.countryField.setViewModel(status);
        }

        if ((dirtyFlags & 0x80080L) != 0L) {
            // A null Passport reaches here as three nulls, which clears these inputs.
            this.nameField.setText(cityOfBirth);
            this.addressField.setTitle(givenName);
            this.birthField.setTitle(surname);
        }

        if ((dirtyFlags & 0x84080L) != 0L) {
            this.emailField.setHelperText(countryOfBirthStr);
        }

        if ((dirtyFlags & 0x88080L) != 0L) {
            this.passwordField.setHelperText(dateOfBirthStr);
        }

        if ((0x90080L & dirtyFlags) != 0L) {
            this.confirmField.setHelperText(dateOfExpStr);
        }

        if ((dirtyFlags & 0x81080L) != 0L) {
            this.phoneField.setHelperText(genderStr);
        }

        if ((0xa0080L & dirtyFlags) != 0L) {
            this.cityField.setHelperText(issueDateStr);
        }

        if ((0xc0080L & dirtyFlags) != 0L) {
            this.postalField.setHelperText(issuingAuthorityStr);
        }

        if ((dirtyFlags & 0x82080L) != 0L) {
            this.countryField.setHelperText(nationalityStr);
        }

        // These are stored after the setBindingInverseListener calls above. Those calls therefore receive the previous
        // value, which is null on the first pass, next to the new listener.
        if (initFlags != 0L) {
            this.mCityOfBirthCallback = this.mCityOfBirthListener;
            this.mGivenNameCallback = this.mGivenNameListener;
            this.mSurnameCallback = this.mSurnameListener;
        }

        // The included bindings run after this layout has pushed values into them, so they render
        // those values in this same pass.
        ViewDataBinding.executeBindingsOn(this.birthField);
        ViewDataBinding.executeBindingsOn(this.addressField);
        ViewDataBinding.executeBindingsOn(this.phoneField);
        ViewDataBinding.executeBindingsOn(this.countryField);
        ViewDataBinding.executeBindingsOn(this.emailField);
        ViewDataBinding.executeBindingsOn(this.nameField);
        ViewDataBinding.executeBindingsOn(this.passwordField);
        ViewDataBinding.executeBindingsOn(this.confirmField);
        ViewDataBinding.executeBindingsOn(this.cityField);
        ViewDataBinding.executeBindingsOn(this.postalField);
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        ClickGuard clickGuard;
        // All four ids do the same thing: the current status receives the click, and a null status
        // drops it. The guard is read at click time, so a later setStatus takes effect without
        // rewiring listeners.
        switch (sourceId) {
            case 1:
                clickGuard = this.status;
                if (clickGuard != null) {
                    clickGuard.onSingleClick(view);
                }
                break;
            case 2:
                clickGuard = this.status;
                if (clickGuard != null) {
                    clickGuard.onSingleClick(view);
                }
                break;
            case 3:
                clickGuard = this.status;
                if (clickGuard != null) {
                    clickGuard.onSingleClick(view);
                }
                break;
            case 4:
                clickGuard = this.status;
                if (clickGuard != null) {
                    clickGuard.onSingleClick(view);
                }
        }

    }

    static {
        // There are twenty slots. The ten layouts are included inside the view at index 2, and
        // their bindings go to indexes 7 to 16 in the order of the layout names.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(2, new String[]{"input_by_alphabet_with_title", "input_by_alphabet_with_title", "input_by_select_field", "input_by_select_field", "input_by_select_field", "input_by_text_with_title", "input_by_select_field", "input_by_select_field", "input_by_select_field", "input_by_select_field"}, new int[]{7, 8, 9, 10, 11, 12, 13, 14, 15, 16}, new int[]{R.layout.input_by_alphabet_with_title, R.layout.input_by_alphabet_with_title, R.layout.input_by_select_field, R.layout.input_by_select_field, R.layout.input_by_select_field, R.layout.input_by_text_with_title, R.layout.input_by_select_field, R.layout.input_by_select_field, R.layout.input_by_select_field, R.layout.input_by_select_field});
        // Views 6 and 17 to 19 are found by these ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 6);
        sViewsWithIds.put(R.id.scrollView, 17);
        sViewsWithIds.put(R.id.tvTitle, 18);
        sViewsWithIds.put(R.id.textReview, 19);
    }
}
