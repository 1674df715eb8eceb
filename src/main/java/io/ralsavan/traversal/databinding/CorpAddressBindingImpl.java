/*
 * Binds a corporate address form. Six included input bindings show the address's fields, and their
 * inverse listeners copy edited values back into the CorpAddress. setCorpAddress, setClickHandler
 * and change notifications from the address or the inputs raise bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits under the lock, reads only the address getters
 * whose bits are set, writes the matching inputs and then runs each included binding. Clicks on
 * three views go through PositionClickListener to onItemClick, which hands them to the ClickGuard.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.CorpAddress;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class CorpAddressBindingImpl extends CorpAddressBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are fourteen binding slots. The six included layouts sit inside the view in slot 2
        // and fill slots 6 to 11, in the order of the names and layout ids listed.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(2
                , new String[]{"input_by_select_field", "input_by_text_with_title", "input_by_select_field", "input_by_text_with_title", "input_by_text_with_title", "input_by_text_with_title"}
                , new int[]{6, 7, 8, 9, 10, 11}
                , new int[]{R.layout.input_by_select_field, R.layout.input_by_text_with_title, R.layout.input_by_select_field, R.layout.input_by_text_with_title, R.layout.input_by_text_with_title, R.layout.input_by_text_with_title});
        // Views that have only an id and no binding expression get slots 5, 12 and 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 5);
        sViewsWithIds.put(R.id.rlHeader, 12);
        sViewsWithIds.put(R.id.tvTitle, 13);
    }

    // views
    private final RelativeLayout mRootLayout;
    /**
     * Each callback wraps this object with a fixed position. executeBindings sets 1 on valueText,
     * 2 on titleText and 3 on saveButton, and onItemClick receives that position.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    // inverse listeners registered on the included inputs during the last rebind
    private InverseBindingListener mCityInverse;
    /**
     * Each of these stays null until the first full rebind stores the matching listener, so the
     * first registration has no old listener to remove.
     */
    private InverseBindingListener mCountryInverse;
    private InverseBindingListener mAddressInverse;
    private InverseBindingListener mStateInverse;
    private InverseBindingListener mStateDisplayInverse;
    private InverseBindingListener mZipInverse;
    // Inverse Binding Event Handlers
    private ViewDataBinding.PropertyChangedInverseListener mCityChanged = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            // writes the input back with corpAddress.setCity
            java.lang.String callbackArg_0 = cityInput.getText();
            // localize variables for thread safety
            CorpAddress corpAddress = CorpAddressBindingImpl.this.mCorpAddress;
            // corpAddress != null
            boolean corpAddressJavaLangObjectNull = false;

            // When no address is bound, the edited city is dropped rather than stored.
            corpAddressJavaLangObjectNull = (corpAddress) != (null);
            if (corpAddressJavaLangObjectNull) {
                corpAddress.setCity(callbackArg_0);
            }
        }
    };
    /**
     * Registered on stateInput, so stateInput's label, not its text, is copied with
     * setCountryDisplay.
     */
    private ViewDataBinding.PropertyChangedInverseListener mCountryChanged = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            // writes the input back with corpAddress.setCountryDisplay
            java.lang.String callbackArg_0 = stateInput.getLabel();
            // localize variables for thread safety
            CorpAddress corpAddress = CorpAddressBindingImpl.this.mCorpAddress;
            // corpAddress != null
            boolean corpAddressJavaLangObjectNull = false;

            corpAddressJavaLangObjectNull = (corpAddress) != (null);
            if (corpAddressJavaLangObjectNull) {
                corpAddress.setCountryDisplay(callbackArg_0);
            }
        }
    };
    /**
     * Registered on zipInput, so zipInput's text becomes the address line.
     */
    private ViewDataBinding.PropertyChangedInverseListener mAddressChanged = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            // writes the input back with corpAddress.setAddress
            java.lang.String callbackArg_0 = zipInput.getText();
            // localize variables for thread safety
            CorpAddress corpAddress = CorpAddressBindingImpl.this.mCorpAddress;
            // corpAddress != null
            boolean corpAddressJavaLangObjectNull = false;

            corpAddressJavaLangObjectNull = (corpAddress) != (null);
            if (corpAddressJavaLangObjectNull) {
                corpAddress.setAddress(callbackArg_0);
            }
        }
    };
    /**
     * Registered on countryInput, whose text is stored with setState.
     */
    private ViewDataBinding.PropertyChangedInverseListener mStateChanged = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            // writes the input back with corpAddress.setState
            java.lang.String callbackArg_0 = countryInput.getText();
            // localize variables for thread safety
            CorpAddress corpAddress = CorpAddressBindingImpl.this.mCorpAddress;
            // corpAddress != null
            boolean corpAddressJavaLangObjectNull = false;

            corpAddressJavaLangObjectNull = (corpAddress) != (null);
            if (corpAddressJavaLangObjectNull) {
                corpAddress.setState(callbackArg_0);
            }
        }
    };
    /**
     * Registered on phoneInput, whose label is stored with setStateDisplay.
     */
    private ViewDataBinding.PropertyChangedInverseListener mStateDisplayChanged = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            // writes the input back with corpAddress.setStateDisplay
            java.lang.String callbackArg_0 = phoneInput.getLabel();
            // localize variables for thread safety
            CorpAddress corpAddress = CorpAddressBindingImpl.this.mCorpAddress;
            // corpAddress != null
            boolean corpAddressJavaLangObjectNull = false;

            corpAddressJavaLangObjectNull = (corpAddress) != (null);
            if (corpAddressJavaLangObjectNull) {
                corpAddress.setStateDisplay(callbackArg_0);
            }
        }
    };
    /**
     * Registered on postalInput, whose text is stored with setZipCode.
     */
    private ViewDataBinding.PropertyChangedInverseListener mZipChanged = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            // writes the input back with corpAddress.setZipCode
            java.lang.String callbackArg_0 = postalInput.getText();
            // localize variables for thread safety
            CorpAddress corpAddress = CorpAddressBindingImpl.this.mCorpAddress;
            // corpAddress != null
            boolean corpAddressJavaLangObjectNull = false;

            corpAddressJavaLangObjectNull = (corpAddress) != (null);
            if (corpAddressJavaLangObjectNull) {
                corpAddress.setZipCode(callbackArg_0);
            }
        }
    };
    /**
     * Dirty bits: 0x1 cityInput, 0x2 stateInput, 0x4 zipInput, 0x8 whole corpAddress, 0x10
     * countryInput, 0x20 postalInput, 0x40 phoneInput, 0x80 clickHandler, 0x100
     * countryDisplay, 0x200 address, 0x400 stateDisplay, 0x800 city, 0x1000 zipCode, 0x2000 full
     * rebind.
     */
    private long mDirtyFlags = -1L;

    public CorpAddressBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills the 14 slots using sIncludes and sViewsWithIds. The private
        // constructor then reads views and included bindings by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private CorpAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observed objects, matching the local field ids 0 to 6 that
        // onFieldChange handles.
        super(bindingComponent, root, 7
                , (LinearLayout) bindings[2]
                , (Button) bindings[4]
                , (TextInputFormBinding) bindings[10]
                , (EditFieldBinding) bindings[6]
                , (TextInputFormBinding) bindings[7]
                , (RelativeLayout) bindings[12]
                , (TextInputFormBinding) bindings[9]
                , (EditFieldBinding) bindings[8]
                , (View) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[13]
                , (TextInputFormBinding) bindings[11]
        );
        container.setTag(null);
        saveButton.setTag(null);
        // Attaches each included binding to this one as its containing binding.
        setContainedBinding(cityInput);
        setContainedBinding(stateInput);
        setContainedBinding(zipInput);
        mRootLayout = (RelativeLayout) bindings[0];
        mRootLayout.setTag(null);
        setContainedBinding(countryInput);
        setContainedBinding(phoneInput);
        titleText.setTag(null);
        valueText.setTag(null);
        setContainedBinding(postalInput);
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        // invalidateAll comes last, after the three callbacks exist, because the full rebind it
        // schedules installs them on the views.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock keeps a bit raised during the pass for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        CorpAddress corpAddress = this.mCorpAddress;
        ClickGuard clickHandler = mClickHandler;
        java.lang.String corpAddressGetAddress = null;
        java.lang.String corpAddressGetCity = null;
        java.lang.String corpAddressGetZipCode = null;
        java.lang.String corpAddressGetState = null;
        java.lang.String corpAddressGetCountryDisplay = null;
        java.lang.String corpAddressGetStateDisplay = null;
        // Mask 0x3f08 covers the whole-address bit, the five property bits 0x100 to 0x1000 and the
        // full-rebind bit. For example, a city notification raises only 0x800, so only the city
        // mask 0x2808 matches: getCity is read, the other values stay null, and because their
        // write masks also miss, those inputs keep what they show.
        if ((dirtyFlags & 0x3f08L) != 0) {
            // each value is read only when its own property or the whole address changed
            corpAddressGetAddress = (((dirtyFlags & 0x2208L) != 0 && corpAddress != null) ? corpAddress.getAddress() : null);
            corpAddressGetCity = (((dirtyFlags & 0x2808L) != 0 && corpAddress != null) ? corpAddress.getCity() : null);
            corpAddressGetZipCode = (((dirtyFlags & 0x3008L) != 0 && corpAddress != null) ? corpAddress.getZipCode() : null);
            // getState is read only on a whole-address change or a full rebind, because no
            // single-property bit selects it.
            corpAddressGetState = (((dirtyFlags & 0x2008L) != 0 && corpAddress != null) ? corpAddress.getState() : null);
            corpAddressGetCountryDisplay = (((dirtyFlags & 0x2108L) != 0 && corpAddress != null) ? corpAddress.getCountryDisplay() : null);
            corpAddressGetStateDisplay = (((dirtyFlags & 0x2408L) != 0 && corpAddress != null) ? corpAddress.getStateDisplay() : null);
        }

        // batch finished
        if ((dirtyFlags & 0x2000L) != 0) {
            this.saveButton.setOnClickListener(mCallback3);
            ViewDataBinding.setBindingInverseListener(this.cityInput, mCityInverse, mCityChanged);
            ViewDataBinding.setBindingInverseListener(this.stateInput, mCountryInverse, mCountryChanged);
            ViewDataBinding.setBindingInverseListener(this.zipInput, mAddressInverse, mAddressChanged);
            ViewDataBinding.setBindingInverseListener(this.countryInput, mStateInverse, mStateChanged);
            ViewDataBinding.setBindingInverseListener(this.phoneInput, mStateDisplayInverse, mStateDisplayChanged);
            this.titleText.setOnClickListener(mCallback2);
            this.valueText.setOnClickListener(mCallback1);
            postalInput.setClickableFlag(true);
            ViewDataBinding.setBindingInverseListener(this.postalInput, mZipInverse, mZipChanged);
        }
        if ((dirtyFlags & 0x2808L) != 0) {
            this.cityInput.setText(corpAddressGetCity);
        }
        // Bit 0x80 or a full rebind gives the current handler, which may be null, to stateInput
        // and phoneInput.
        if ((dirtyFlags & 0x2080L) != 0) {
            this.stateInput.setViewModel(clickHandler);
            this.phoneInput.setViewModel(clickHandler);
        }
        if ((dirtyFlags & 0x2108L) != 0) {
            this.stateInput.setHelperText(corpAddressGetCountryDisplay);
        }
        if ((dirtyFlags & 0x2208L) != 0) {
            this.zipInput.setText(corpAddressGetAddress);
        }
        if ((dirtyFlags & 0x2008L) != 0) {
            this.countryInput.setText(corpAddressGetState);
        }
        if ((dirtyFlags & 0x2408L) != 0) {
            this.phoneInput.setHelperText(corpAddressGetStateDisplay);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            this.postalInput.setText(corpAddressGetZipCode);
        }
        // Recording the listeners after registering them makes the next full rebind pass the same
        // object as both old and new, so nothing is removed or added twice.
        if ((dirtyFlags & 0x2000L) != 0) {
            mCityInverse = mCityChanged;
            mCountryInverse = mCountryChanged;
            mAddressInverse = mAddressChanged;
            mStateInverse = mStateChanged;
            mStateDisplayInverse = mStateDisplayChanged;
            mZipInverse = mZipChanged;
        }
        // Included bindings run after this binding's writes, so values set above reach their views
        // in this same pass. The input bits 0x1 to 0x40 are in no mask above, so a pass caused
        // only by an input change does just this part.
        executeBindingsOn(stateInput);
        executeBindingsOn(zipInput);
        executeBindingsOn(phoneInput);
        executeBindingsOn(countryInput);
        executeBindingsOn(cityInput);
        executeBindingsOn(postalInput);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work also counts as pending while any of the six included bindings has work of its own.
        if (stateInput.hasPendingBindings()) {
            return true;
        }
        if (zipInput.hasPendingBindings()) {
            return true;
        }
        if (phoneInput.hasPendingBindings()) {
            return true;
        }
        if (countryInput.hasPendingBindings()) {
            return true;
        }
        if (cityInput.hasPendingBindings()) {
            return true;
        }
        if (postalInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // These ids select the address and the click handler, the same ids the setters notify. Any
        // other id returns false so the caller learns the variable does not belong to this layout.
        if (2 == variableId) {
            setCorpAddress((CorpAddress) variable);
        }
        else if (97 == variableId) {
            setClickHandler((ClickGuard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceOfVendor, View callbackArg_0) {
        // localize variables for thread safety
        ClickGuard clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;

        // Positions 1, 2 and 3 all do the same thing: hand the clicked view to onSingleClick, or
        // do nothing when no handler is set. Any other position is ignored.
        switch (sourceOfVendor) {
            case 1:
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onSingleClick(callbackArg_0);
                }
                break;
            case 2:
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onSingleClick(callbackArg_0);
                }
                break;
            case 3:
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onSingleClick(callbackArg_0);
                }
                break;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than or-ing drops the single-property bits, since the full-rebind
            // bit already selects every write.
            mDirtyFlags = 0x2000L;
        }
        // The included bindings are invalidated too, so their own views are rewritten.
        stateInput.invalidateAll();
        zipInput.invalidateAll();
        phoneInput.invalidateAll();
        countryInput.invalidateAll();
        cityInput.invalidateAll();
        postalInput.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 3 is the address registered in setCorpAddress; the other ids are included input
        // bindings. Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeCityInput((TextInputFormBinding) object, fieldId);
            case 1:
                return onChangeCountryInput((TextInputFormBinding) object, fieldId);
            case 2:
                return onChangeAddressInput((TextInputFormBinding) object, fieldId);
            case 3:
                return onChangeAddress((CorpAddress) object, fieldId);
            case 4:
                return onChangeStateInput((EditFieldBinding) object, fieldId);
            case 5:
                return onChangeZipInput((TextInputFormBinding) object, fieldId);
            case 6:
                return onChangeStateDisplayInput((EditFieldBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setCorpAddress(CorpAddress corpAddress) {
        // updateRegistration moves the change observer from the previous address to this one under
        // local id 3. Property changes of the new object then reach onChangeAddress, and those of
        // the old one no longer do.
        this.updateRegistration(3, corpAddress);
        this.mCorpAddress = corpAddress;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(ClickGuard clickHandler) {
        // The handler is stored but not observed. The 0x80 bit makes the next pass give it to the
        // two inputs.
        this.mClickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    private boolean onChangeAddress(CorpAddress AndroidAddress, int fieldId) {
        // Field id 0 means every property changed, so the whole-address bit, present in all six
        // read masks, re-reads every value. Each other listed id raises one property bit, and an
        // unlisted id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 41) {
            // countryDisplay
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 2) {
            // address
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 190) {
            // stateDisplay
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 28) {
            // city
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 214) {
            // zipCode
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAddressInput(TextInputFormBinding generatedInputAddress, int fieldId) {
        // Only a whole-object change (id 0) of the included input counts. Its bit just marks this
        // binding pending.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateInput(EditFieldBinding generatedInputState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateDisplayInput(EditFieldBinding generatedInputState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCityInput(TextInputFormBinding generatedInputAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCountryInput(TextInputFormBinding generatedInputAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeZipInput(TextInputFormBinding generatedInputAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
}
