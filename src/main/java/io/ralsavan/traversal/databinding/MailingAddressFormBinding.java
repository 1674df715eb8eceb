/*
 * Binds a mailing-address form: a RelativeLayout root with title, subtitle, default check box,
 * save button and eight included input layouts, driven by a MailingAddress and an
 * AddressFormPresenter. Setters and observable callbacks OR bits into mDirtyFlags and request a
 * rebind. executeBindings snapshots and clears those bits, reads only the address properties whose
 * bits are set and pushes them into the included fields; on a full rebind it also installs the
 * click and inverse listeners. The inverse listeners write edited values back into the current
 * address, and clicks go through onItemClick to the presenter's onSingleClick.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.MailingAddress;
import io.ralsavan.traversal.shipping.address.status.AddressFormPresenter;

public class MailingAddressFormBinding extends MailingAddressBinding implements PositionClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout root;
    /**
     * Created once in the constructor and attached to their views only when executeBindings runs
     * with the full-rebind bit 0x20000.
     */
    private final View.OnClickListener lowerTextClickListener;
    private final View.OnClickListener upperTextClickListener;
    private final View.OnClickListener actionButtonClickListener;
    private final View.OnClickListener checkBoxClickListener;
    // Two-way bindings: copy the edited text of each included field back into the address
    private ViewDataBinding.PropertyChangedInverseListener addressTypeListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            // Each inverse listener reads the same include that executeBindings fills from the
            // matching getter: streetField's helper text comes from getAddressType, and its label
            // is copied back through setAddressType.
            String addressType = streetField.getLabel();
            MailingAddress address = MailingAddressFormBinding.this.address;
            // With no address bound the edit is dropped; it is not kept for a later setAddress.
            if (address != null) {
                address.setAddressType(addressType);
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener cityListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            // cityField carries the city in both directions, filled from getCity in
            // executeBindings.
            String city = cityField.getText();
            MailingAddress address = MailingAddressFormBinding.this.address;
            if (address != null) {
                address.setCity(city);
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener companyNameListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            // stateField is filled from getCompanyName, so its text goes back to setCompanyName.
            String companyName = stateField.getText();
            MailingAddress address = MailingAddressFormBinding.this.address;
            if (address != null) {
                address.setCompanyName(companyName);
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener countryDisplayListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            // zipCodeField shows countryDisplay as helper text; its label is what flows back.
            String countryDisplay = zipCodeField.getLabel();
            MailingAddress address = MailingAddressFormBinding.this.address;
            if (address != null) {
                address.setCountryDisplay(countryDisplay);
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener addressListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            // countryField is filled from getAddress and writes back through setAddress.
            String street = countryField.getText();
            MailingAddress address = MailingAddressFormBinding.this.address;
            if (address != null) {
                address.setAddress(street);
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener stateListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            // phoneField shows getState and writes back through setState.
            String state = phoneField.getText();
            MailingAddress address = MailingAddressFormBinding.this.address;
            if (address != null) {
                address.setState(state);
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener stateDisplayListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            // nameField shows stateDisplay as helper text and returns its label.
            String stateDisplay = nameField.getLabel();
            MailingAddress address = MailingAddressFormBinding.this.address;
            if (address != null) {
                address.setStateDisplay(stateDisplay);
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener zipCodeListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            // statusField carries the zip code in both directions.
            String zipCode = statusField.getText();
            MailingAddress address = MailingAddressFormBinding.this.address;
            if (address != null) {
                address.setZipCode(zipCode);
            }
        }
    };
    /**
     * Listener last installed on each include; null before the first full rebind, then set to the
     * current listener at the end of executeBindings and passed as the old one next time.
     */
    private InverseBindingListener addressTypeOld;
    private InverseBindingListener cityOld;
    private InverseBindingListener companyNameOld;
    private InverseBindingListener countryDisplayOld;
    private InverseBindingListener addressOld;
    private InverseBindingListener stateOld;
    private InverseBindingListener stateDisplayOld;
    private InverseBindingListener zipCodeOld;
    
    
    static {
        // 17 is the bindings array length; setIncludes(2, …) declares that slot 2, the
        // LinearLayout passed first to the superclass, holds the eight includes, whose layout
        // names, slots 7–14 and layout resources line up by position.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(2, 
        new String[] {"input_by_select_field", "input_by_text_with_title", "input_by_select_field", "input_by_text_with_title", "input_by_select_field", "input_by_text_with_title", "input_by_text_with_title", "input_by_text_with_title"},
        new int[] {7, 8, 9, 10, 11, 12, 13, 14},
        new int[] {io.ralsavan.traversal.R.layout.input_by_select_field, 
        io.ralsavan.traversal.R.layout.input_by_text_with_title, 
        io.ralsavan.traversal.R.layout.input_by_select_field, 
        io.ralsavan.traversal.R.layout.input_by_text_with_title, 
        io.ralsavan.traversal.R.layout.input_by_select_field, 
        io.ralsavan.traversal.R.layout.input_by_text_with_title, 
        io.ralsavan.traversal.R.layout.input_by_text_with_title, 
        io.ralsavan.traversal.R.layout.input_by_text_with_title});
        // Views with ids but no expressions, placed at slots 6, 15 and 16; 6 is cast to a plain
        // View, 15 to the RelativeLayout, 16 to a TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.ralsavan.traversal.R.id.toolBarContainer, 6);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.rlHeader, 15);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.tvTitle, 16);
    }
    
    public MailingAddressFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private MailingAddressFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observed local fields, ids 0 to 8, matching the cases in
        // onFieldChange; the casts follow the superclass's parameter order, so slot indices appear
        // out of sequence.
        super(bindingComponent, root, 9
            , (LinearLayout) bindings[2]
            , (io.ralsavan.traversal.databinding.EditFieldBinding) bindings[7]
            , (Button) bindings[5]
            , (CheckBox) bindings[3]
            , (io.ralsavan.traversal.databinding.TextInputFormBinding) bindings[13]
            , (io.ralsavan.traversal.databinding.TextInputFormBinding) bindings[8]
            , (io.ralsavan.traversal.databinding.EditFieldBinding) bindings[9]
            , (io.ralsavan.traversal.databinding.TextInputFormBinding) bindings[10]
            , (RelativeLayout) bindings[15]
            , (io.ralsavan.traversal.databinding.TextInputFormBinding) bindings[12]
            , (io.ralsavan.traversal.databinding.EditFieldBinding) bindings[11]
            , (View) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[16]
            , (io.ralsavan.traversal.databinding.TextInputFormBinding) bindings[14]
            );
        // Tags on mapped views are cleared once captured, and setRootTag at the end attaches this
        // binding to the root view.
        this.containerLayout.setTag(null);
        // Each include is linked to this binding as its container; the same eight are invalidated,
        // polled and executed in the methods below.
        setContainedBinding(this.streetField);
        this.saveButton.setTag(null);
        this.defaultCheckBox.setTag(null);
        setContainedBinding(this.cityField);
        setContainedBinding(this.stateField);
        setContainedBinding(this.zipCodeField);
        setContainedBinding(this.countryField);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setContainedBinding(this.phoneField);
        setContainedBinding(this.nameField);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setContainedBinding(this.statusField);
        this.setRootTag(root);
        // Source ids 1–4 come back as sourceId in onItemClick: 1 upper text, 2
        // check box, 3 lower text, 4 action button.
        lowerTextClickListener = new PositionClickListener(this, 3);
        // In executeBindings lowerTextClickListener is attached to titleText and
        // upperTextClickListener to subtitleText.
        upperTextClickListener = new PositionClickListener(this, 1);
        checkBoxClickListener = new PositionClickListener(this, 2);
        actionButtonClickListener = new PositionClickListener(this, 4);
        // Replaces the all-ones initial flag value with the full-rebind bit and schedules the
        // first pass.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20000 appears in every mask tested in executeBindings, so this single bit
                // makes every block run; assignment rather than OR discards partial bits that the
                // full pass covers anyway.
                mDirtyFlags = 0x20000L;
        }
        // Includes are invalidated too so their own bindings refresh when executeBindingsOn runs
        // them.
        streetField.invalidateAll();
        stateField.invalidateAll();
        zipCodeField.invalidateAll();
        countryField.invalidateAll();
        nameField.invalidateAll();
        phoneField.invalidateAll();
        cityField.invalidateAll();
        statusField.invalidateAll();
        // Requested after all includes are marked, so the coming pass sees them dirty.
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // True if this binding or any of the eight includes has unapplied changes; checking stops
        // at the first hit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (streetField.hasPendingBindings()) {
            return true;
        }
        if (stateField.hasPendingBindings()) {
            return true;
        }
        if (zipCodeField.hasPendingBindings()) {
            return true;
        }
        if (countryField.hasPendingBindings()) {
            return true;
        }
        if (nameField.hasPendingBindings()) {
            return true;
        }
        if (phoneField.hasPendingBindings()) {
            return true;
        }
        if (cityField.hasPendingBindings()) {
            return true;
        }
        if (statusField.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // These ids match the ones setAddress and setAddressStatus pass to notifyPropertyChanged;
        // any other id returns false and leaves state untouched, and a value of the wrong type
        // fails the cast.
        if (2 == variableId) {
            setAddress((MailingAddress) variable);
        }
        else if (97 == variableId) {
            setAddressStatus((AddressFormPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAddress(MailingAddress Address) {
        // Registers the address under local id 3, replacing what was observed there, so its later
        // property changes reach onChangeAddress.
        updateRegistration(3, Address);
        this.address = Address;
        synchronized(this) {
            // Bit 0x8 is part of every getter mask, so a new address rereads all eight properties
            // and pushes null into each field when the address is null.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setAddressStatus(AddressFormPresenter AddressStatus) {
        // The presenter is stored but not registered, so only calls to this setter mark bit 0x200;
        // that bit reaches setViewModel on three includes.
        this.addressStatus = AddressStatus;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId identifies the observed object; a true result means the change dirtied this
        // binding and should trigger a rebind, false means it is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeTextInputBit0((io.ralsavan.traversal.databinding.TextInputFormBinding) object, fieldId);
            case 1 :
                return onChangeTextInputBit1((io.ralsavan.traversal.databinding.TextInputFormBinding) object, fieldId);
            case 2 :
                return onChangeTextInputBit2((io.ralsavan.traversal.databinding.TextInputFormBinding) object, fieldId);
            case 3 :
                return onChangeAddress((MailingAddress) object, fieldId);
            case 4 :
                return onChangeEditFieldBit4((io.ralsavan.traversal.databinding.EditFieldBinding) object, fieldId);
            case 5 :
                return onChangeTextInputBit5((io.ralsavan.traversal.databinding.TextInputFormBinding) object, fieldId);
            case 6 :
                return onChangeEditFieldBit6((io.ralsavan.traversal.databinding.EditFieldBinding) object, fieldId);
            case 7 :
                return onChangeEditFieldBit7((io.ralsavan.traversal.databinding.EditFieldBinding) object, fieldId);
            case 8 :
                return onChangeTextInputBit8((io.ralsavan.traversal.databinding.TextInputFormBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 reports a whole-object change; each include handler sets the bit equal to 1
     * shifted by its local id, e.g. local 5 sets 0x20, and ignores any other field id.
     */
    private boolean onChangeTextInputBit0(io.ralsavan.traversal.databinding.TextInputFormBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextInputBit1(io.ralsavan.traversal.databinding.TextInputFormBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextInputBit2(io.ralsavan.traversal.databinding.TextInputFormBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-address change sets 0x8 and refreshes every property; named properties set bits
     * 0x400 to 0x10000. state has no branch here, so a state-only change returns false and
     * phoneField is refreshed only by setAddress, a whole-object change or a full rebind.
     */
    private boolean onChangeAddress(MailingAddress Address, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // addressType
        else if (fieldId == 3) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // companyName
        else if (fieldId == 29) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // countryDisplay
        else if (fieldId == 41) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // address
        else if (fieldId == 2) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // stateDisplay
        else if (fieldId == 190) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        // city
        else if (fieldId == 28) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        // zipCode
        else if (fieldId == 214) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Edit-field includes at local ids 4, 6 and 7 follow the same rule with 0x10, 0x40 and 0x80.
     */
    private boolean onChangeEditFieldBit4(io.ralsavan.traversal.databinding.EditFieldBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextInputBit5(io.ralsavan.traversal.databinding.TextInputFormBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditFieldBit6(io.ralsavan.traversal.databinding.EditFieldBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditFieldBit7(io.ralsavan.traversal.databinding.EditFieldBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 8 is the highest observed id; its bit 0x100 sits just below the presenter's 0x200.
     */
    private boolean onChangeTextInputBit8(io.ralsavan.traversal.databinding.TextInputFormBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change arriving during the pass sets
        // new bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value defaults to null, and the getters below are skipped when no address is
        // bound, so the fields then receive null.
        String ANDaddressCompanyName = null;
        // Fields are read once into locals so the whole pass uses one address and one presenter.
        MailingAddress address = this.address;
        String addressCity = null;
        String addressAddressType = null;
        String addressState = null;
        String addressCountryDisplay = null;
        String addressAddress = null;
        String addressZipCode = null;
        String addressStateDisplay = null;
        AddressFormPresenter addressStatus = this.addressStatus;

        // The outer mask is the union of the getter masks. Example: a city change sets 0x8000,
        // which only 0x28008 shares, so getCity alone runs and only cityField gets new text.
        if ((dirtyFlags & 0x3fc08L) != 0) {
            if ((dirtyFlags & 0x20808L) != 0 && address != null) {
                ANDaddressCompanyName = address.getCompanyName();
            }
            if ((dirtyFlags & 0x22008L) != 0 && address != null) {
                addressAddress = address.getAddress();
            }
            if ((dirtyFlags & 0x20408L) != 0 && address != null) {
                addressAddressType = address.getAddressType();
            }
            if ((dirtyFlags & 0x28008L) != 0 && address != null) {
                addressCity = address.getCity();
            }
            if ((dirtyFlags & 0x30008L) != 0 && address != null) {
                addressZipCode = address.getZipCode();
            }
            if ((dirtyFlags & 0x20008L) != 0 && address != null) {
                addressState = address.getState();
            }
            if ((dirtyFlags & 0x21008L) != 0 && address != null) {
                addressCountryDisplay = address.getCountryDisplay();
            }
            if ((dirtyFlags & 0x24008L) != 0 && address != null) {
                addressStateDisplay = address.getStateDisplay();
            }
        }
        // Reached only through setAddressStatus or a full rebind.
        if ((dirtyFlags & 0x20200L) != 0) {
            this.streetField.setViewModel(addressStatus);
            this.zipCodeField.setViewModel(addressStatus);
            this.nameField.setViewModel(addressStatus);
        }
        if ((dirtyFlags & 0x20408L) != 0) {
            this.streetField.setHelperText(addressAddressType);
        }
        // Listeners do not depend on the address or presenter, so they are wired only on the
        // full-rebind bit, not on every property change.
        if ((dirtyFlags & 0x20000L) != 0) {
            // The previously stored listener is passed with the new one; on the first pass it is
            // null.
            setBindingInverseListener(this.streetField, addressTypeOld, addressTypeListener);
            this.saveButton.setOnClickListener(actionButtonClickListener);
            this.defaultCheckBox.setOnClickListener(checkBoxClickListener);
            setBindingInverseListener(this.cityField, cityOld, cityListener);
            setBindingInverseListener(this.stateField, companyNameOld, companyNameListener);
            setBindingInverseListener(this.zipCodeField, countryDisplayOld, countryDisplayListener);
            setBindingInverseListener(this.countryField, addressOld, addressListener);
            setBindingInverseListener(this.phoneField, stateOld, stateListener);
            setBindingInverseListener(this.nameField, stateDisplayOld, stateDisplayListener);
            this.titleText.setOnClickListener(lowerTextClickListener);
            this.subtitleText.setOnClickListener(upperTextClickListener);
            // statusField is made clickable as part of the one-time setup.
            this.statusField.setClickableFlag(true);
            setBindingInverseListener(this.statusField, zipCodeOld, zipCodeListener);
        }
        // Each block below fires on the full-rebind bit, a new address (0x8) or its own property
        // bit; for state the mask 0x20008 has no property bit.
        if ((dirtyFlags & 0x28008L) != 0) {
            this.cityField.setText(addressCity);
        }
        if ((dirtyFlags & 0x20808L) != 0) {
            this.stateField.setText(ANDaddressCompanyName);
        }
        if ((dirtyFlags & 0x21008L) != 0) {
            this.zipCodeField.setHelperText(addressCountryDisplay);
        }
        if ((dirtyFlags & 0x22008L) != 0) {
            this.countryField.setText(addressAddress);
        }
        if ((dirtyFlags & 0x20008L) != 0) {
            this.phoneField.setText(addressState);
        }
        if ((dirtyFlags & 0x24008L) != 0) {
            this.nameField.setHelperText(addressStateDisplay);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            this.statusField.setText(addressZipCode);
        }
        // Stored after installation so the next full rebind passes these as the old listeners.
        if ((dirtyFlags & 0x20000L) != 0) {
                this.addressTypeOld = addressTypeListener;
                this.cityOld = cityListener;
                this.companyNameOld = companyNameListener;
                this.countryDisplayOld = countryDisplayListener;
                this.addressOld = addressListener;
                this.stateOld = stateListener;
                this.stateDisplayOld = stateDisplayListener;
                this.zipCodeOld = zipCodeListener;
        }
        // Each include then applies its own pending bindings, which is where the values and
        // invalidations above take effect.
        executeBindingsOn(this.streetField);
        executeBindingsOn(this.stateField);
        executeBindingsOn(this.zipCodeField);
        executeBindingsOn(this.countryField);
        executeBindingsOn(this.nameField);
        executeBindingsOn(this.phoneField);
        executeBindingsOn(this.cityField);
        executeBindingsOn(this.statusField);
    }

    /**
     * Called by each PositionClickListener with its source id and the view that was clicked.
     */
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        AddressFormPresenter addressStatus = this.addressStatus;
        // addressStatus != null
        boolean addressStatusJavaLangObjectNull = false;

        // All four source ids lead to the same onSingleClick call with the clicked view; a null
        // presenter turns the click into a no-op, and any other id does nothing.
        switch(sourceId) {
            case 1: {
                addressStatusJavaLangObjectNull = (addressStatus) != (null);
                if (addressStatusJavaLangObjectNull) {
                    addressStatus.onSingleClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                addressStatusJavaLangObjectNull = (addressStatus) != (null);
                if (addressStatusJavaLangObjectNull) {
                    addressStatus.onSingleClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                addressStatusJavaLangObjectNull = (addressStatus) != (null);
                if (addressStatusJavaLangObjectNull) {
                    addressStatus.onSingleClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                addressStatusJavaLangObjectNull = (addressStatus) != (null);
                if (addressStatusJavaLangObjectNull) {
                    addressStatus.onSingleClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // one bit per observed include and address property; 0x20000 forces a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
