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
import androidx.databinding.d;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.ItemClickCallback;
import io.ralsavan.traversal.model.Passport;
import io.ralsavan.traversal.ui.base.ClickGuard;

/**
 * Two-way binding for a passport form. It holds ten included field bindings and four click targets
 * routed to the status guard. A dirty-bit word decides which fields are rewritten from the
 * Passport on each pass.
 */
public class PassportFormBinding2 extends PassportFormBinding implements ItemClickCallback.Listener {

    private static final ViewDataBinding.f_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private androidx.databinding.f_2 mCityOfBirthCallback;
    private androidx.databinding.f_2 mGivenNameCallback;
    private androidx.databinding.f_2 mSurnameCallback;
    /**
     * Copies the typed city into the bound Passport. With no passport set, the edit is dropped.
     */
    private ViewDataBinding.h_2 mCityOfBirthListener = new ViewDataBinding.h_2(195) {
        @Override
        public void c() {
            String callbackArg = cityOfBirthField.getValue();
            Passport currentPassport = PassportFormBinding2.this.passport;
            boolean hasPassport = currentPassport != null;
            if (hasPassport) {
                currentPassport.setCityOfBirth(callbackArg);
            }

        }
    };
    /**
     * Copies the typed given name into the bound Passport. With no passport set, the edit is
     * dropped.
     */
    private ViewDataBinding.h_2 mGivenNameListener = new ViewDataBinding.h_2(195) {
        @Override
        public void c() {
            String callbackArg = givenNameField.getValue();
            Passport currentPassport = PassportFormBinding2.this.passport;
            boolean hasPassport = currentPassport != null;
            if (hasPassport) {
                currentPassport.setGivenName(callbackArg);
            }

        }
    };
    /**
     * Copies the typed surname into the bound Passport. With no passport set, the edit is dropped.
     */
    private ViewDataBinding.h_2 mSurnameListener = new ViewDataBinding.h_2(195) {
        @Override
        public void c() {
            String callbackArg = surnameField.getValue();
            Passport currentPassport = PassportFormBinding2.this.passport;
            boolean hasPassport = currentPassport != null;
            if (hasPassport) {
                currentPassport.setSurname(callbackArg);
            }

        }
    };
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    public PassportFormBinding2(d bindingComponent, View root) {
        // The count 20 covers slots 0 to 19. Slots 7 to 16 are the included layouts listed in the
        // static block.
        this(bindingComponent, root, ViewDataBinding.d0(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private PassportFormBinding2(d bindingComponent, View root, Object[] views) {
        // Each views index must equal the slot given in the static block. For example, views[12]
        // is the text-with-title include and views[17] is the scroll view.
        super(bindingComponent, root, 11, (Button) views[5], (TextInputFormBinding) views[12], (EditFieldBinding) views[11], (EditFieldBinding) views[13], (EditFieldBinding) views[14], (EditFieldBinding) views[9], (TextInputBinding2) views[8], (EditFieldBinding) views[15], (EditFieldBinding) views[16], (EditFieldBinding) views[10], (LinearLayout) views[2], (NestedScrollView) views[17], (TextInputBinding2) views[7], (CheckBox) views[3], (TextView) views[19], (View) views[6], (TextView) views[4], (TextView) views[1], (TextView) views[18]);
        this.mDirtyFlags = -1;
        this.btnNext.setTag(null);
        l0(this.cityOfBirthField);
        l0(this.countryOfBirthField);
        l0(this.dateOfBirthField);
        l0(this.expiryDateField);
        l0(this.genderField);
        l0(this.givenNameField);
        l0(this.issueDateField);
        l0(this.issuingAuthorityField);
        this.mboundView0 = (RelativeLayout) views[0];
        this.mboundView0.setTag(null);
        l0(this.nationalityField);
        this.llMain.setTag(null);
        l0(this.surnameField);
        this.checkBox.setTag(null);
        this.tvCheckBoxText.setTag(null);
        this.tvHeaderAction.setTag(null);
        m0(root);
        // These ids must match the cases in onItemClick. As wired in I(), 1 is tvHeaderAction, 2
        // is checkBox, 3 is tvCheckBoxText and 4 is btnNext.
        this.mCallback4 = new ItemClickCallback(this, 4);
        this.mCallback2 = new ItemClickCallback(this, 2);
        this.mCallback3 = new ItemClickCallback(this, 3);
        this.mCallback1 = new ItemClickCallback(this, 1);
        a0();
    }

    @Override
    public boolean Z() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Own flags are checked first. Otherwise, any included field with pending work makes this
        // binding report dirty too.
        if (this.surnameField.Z()) {
            return true;
        } else if (this.givenNameField.Z()) {
            return true;
        } else if (this.genderField.Z()) {
            return true;
        } else if (this.nationalityField.Z()) {
            return true;
        } else if (this.countryOfBirthField.Z()) {
            return true;
        } else if (this.cityOfBirthField.Z()) {
            return true;
        } else if (this.dateOfBirthField.Z()) {
            return true;
        } else if (this.expiryDateField.Z()) {
            return true;
        } else if (this.issueDateField.Z()) {
            return true;
        } else {
            return this.issuingAuthorityField.Z();
        }
    }

    @Override
    public void a0() {
        synchronized(this) {
            // 0x80000 is the full-refresh bit. It selects every field in I() and triggers the
            // one-time listener setup there.
            this.mDirtyFlags = 524288L;
        }

        // The included fields are invalidated as well, so they also report pending work.
        this.surnameField.a0();
        this.givenNameField.a0();
        this.genderField.a0();
        this.nationalityField.a0();
        this.countryOfBirthField.a0();
        this.cityOfBirthField.a0();
        this.dateOfBirthField.a0();
        this.expiryDateField.a0();
        this.issueDateField.a0();
        this.issuingAuthorityField.a0();
        i0();
    }

    @Override
    protected boolean e0(int localFieldId, Object object, int fieldId) {
        // localFieldId 7 is the Passport passed to o0 by setPassport. Cases 0 to 6 and 8 to 10 are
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
     * Sets bit 0x800, which makes I() hand the new guard to the eight select fields.
     */
    @Override
    public void setStatus(ClickGuard status) {
        this.status = status;
        synchronized(this) {
            this.mDirtyFlags |= 2048L;
        }

        notifyPropertyChanged(97);
        super.i0();
    }

    @Override
    public void setPassport(Passport passport) {
        // Slot 7 is the id that e0 routes to onChangePassport. Bit 0x80 then rereads every
        // Passport-backed field.
        this.o0(7, passport);
        this.passport = passport;
        synchronized(this) {
            this.mDirtyFlags |= 128L;
        }

        notifyPropertyChanged(146);
        super.i0();
    }

    /**
     * Included-field bits such as this 0x40 are in no mask that I() reads. They only make Z()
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
     * Each Passport property id maps to one bit that exactly one field mask in I() reads. 93 maps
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
            return false;
        }
    }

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
    protected void I() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are read and cleared under the lock. A change that arrives while the views are
            // being written therefore sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ClickGuard status = this.status;
        Passport passport = this.passport;
        // The status bit 0x800 plus the full-refresh bit 0x80000.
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
        // 0xff080 is 0x80000 | 0x7f000 | 0x80: a full refresh, any of the seven property bits, or
        // a new passport. Every setValue mask below lies inside this one, so if it misses, no
        // field is written.
        if ((0xff080L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x80080L) != 0L && passport != null) {
                surname = passport.getSurname();
                cityOfBirth = passport.getCityOfBirth();
                givenName = passport.getGivenName();
            } else {
                surname = null;
                cityOfBirth = null;
                givenName = null;
            }
            // For example, a gender change sets 0x1000. Since 0x1000 & 0x81080 is nonzero, only
            // gender is reread and only genderField.setValue runs. A null passport yields null,
            // which is still written to the field.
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
            this.btnNext.setOnClickListener(this.mCallback4);
            this.cityOfBirthField.setRequired(true);
            ViewDataBinding.k0(this.cityOfBirthField, this.mCityOfBirthCallback, this.mCityOfBirthListener);
            this.countryOfBirthField.setRequired(true);
            this.dateOfBirthField.setRequired(true);
            this.genderField.setRequired(true);
            this.givenNameField.setMaxLength(50);
            ViewDataBinding.k0(this.givenNameField, this.mGivenNameCallback, this.mGivenNameListener);
            this.issuingAuthorityField.setRequired(true);
            this.surnameField.setMaxLength(50);
            ViewDataBinding.k0(this.surnameField, this.mSurnameCallback, this.mSurnameListener);
            this.checkBox.setOnClickListener(this.mCallback2);
            this.tvCheckBoxText.setOnClickListener(this.mCallback3);
            this.tvHeaderAction.setOnClickListener(this.mCallback1);
        }

        if (statusFlags != 0L) {
            this.cityOfBirthField.setViewModel(status);
            this.countryOfBirthField.setViewModel(status);
            this.dateOfBirthField.setViewModel(status);
            this.expiryDateField.setViewModel(status);
            this.genderField.setViewModel(status);
            this.issueDateField.setViewModel(status);
            this.issuingAuthorityField.setViewModel(status);
            this.nationalityField.setViewModel(status);
        }

        // Surname, given name and city have no property bit. They are rewritten only when 0x80 or
        // 0x80000 is set, and typed text reaches the passport through the listeners.
        if ((dirtyFlags & 0x80080L) != 0L) {
            this.cityOfBirthField.setValue(cityOfBirth);
            this.givenNameField.setValue(givenName);
            this.surnameField.setValue(surname);
        }

        if ((dirtyFlags & 0x84080L) != 0L) {
            this.countryOfBirthField.setValue(countryOfBirthStr);
        }

        if ((dirtyFlags & 0x88080L) != 0L) {
            this.dateOfBirthField.setValue(dateOfBirthStr);
        }

        if ((0x90080L & dirtyFlags) != 0L) {
            this.expiryDateField.setValue(dateOfExpStr);
        }

        if ((dirtyFlags & 0x81080L) != 0L) {
            this.genderField.setValue(genderStr);
        }

        if ((0xa0080L & dirtyFlags) != 0L) {
            this.issueDateField.setValue(issueDateStr);
        }

        if ((0xc0080L & dirtyFlags) != 0L) {
            this.issuingAuthorityField.setValue(issuingAuthorityStr);
        }

        if ((dirtyFlags & 0x82080L) != 0L) {
            this.nationalityField.setValue(nationalityStr);
        }

        // These are stored after the k0 calls above. Those calls therefore receive the previous
        // value, which is null on the first pass, next to the new listener.
        if (initFlags != 0L) {
            this.mCityOfBirthCallback = this.mCityOfBirthListener;
            this.mGivenNameCallback = this.mGivenNameListener;
            this.mSurnameCallback = this.mSurnameListener;
        }

        // These run on every pass, whatever the flags, after this binding's own fields are set.
        ViewDataBinding.R(this.surnameField);
        ViewDataBinding.R(this.givenNameField);
        ViewDataBinding.R(this.genderField);
        ViewDataBinding.R(this.nationalityField);
        ViewDataBinding.R(this.countryOfBirthField);
        ViewDataBinding.R(this.cityOfBirthField);
        ViewDataBinding.R(this.dateOfBirthField);
        ViewDataBinding.R(this.expiryDateField);
        ViewDataBinding.R(this.issueDateField);
        ViewDataBinding.R(this.issuingAuthorityField);
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // All four click ids reach the same onSingleClick. With no status set, the click is
        // ignored.
        ClickGuard clickGuard;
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
        // Slot 2 (llMain) hosts ten includes. Their slots 7 to 16 and layouts must stay in the
        // order of the constructor's casts. For example, slots 7 and 8 are the alphabet layouts
        // cast to TextInputBinding2.
        sIncludes = new ViewDataBinding.f_2(20);
        sIncludes.a(2, new String[]{"input_by_alphabet_with_title", "input_by_alphabet_with_title", "input_by_select_field", "input_by_select_field", "input_by_select_field", "input_by_text_with_title", "input_by_select_field", "input_by_select_field", "input_by_select_field", "input_by_select_field"}, new int[]{7, 8, 9, 10, 11, 12, 13, 14, 15, 16}, new int[]{R.layout.input_by_alphabet_with_title, R.layout.input_by_alphabet_with_title, R.layout.input_by_select_field, R.layout.input_by_select_field, R.layout.input_by_select_field, R.layout.input_by_text_with_title, R.layout.input_by_select_field, R.layout.input_by_select_field, R.layout.input_by_select_field, R.layout.input_by_select_field});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 6);
        sViewsWithIds.put(R.id.scrollView, 17);
        sViewsWithIds.put(R.id.tvTitle, 18);
        sViewsWithIds.put(R.id.textReview, 19);
    }
}
