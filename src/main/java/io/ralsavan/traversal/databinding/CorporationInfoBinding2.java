/*
 * Binds a CorporationInfo model and a ClickGuard view model, in both directions, to a form made of
 * twelve included input layouts. The two setters and the change callbacks mark bits in dirtyFlags
 * and request a rebind. executeBindings takes and clears those bits, reads the model, pushes
 * values and one-time settings into the included bindings, then runs each child's own pass. Going
 * the other way, eleven inverse handlers are registered on the first full pass; they copy values
 * edited in a child back into the corporation, its manager or its HR contact. The corporation's
 * address object is observed on its own as local field 3.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.CorpAddress;
import io.ralsavan.traversal.model.CorporationInfo;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class CorporationInfoBinding2 extends CorporationInfoBinding  {

    /**
     * Twenty-one binding slots: 0 is the root and 1 to 4 are the tagged LinearLayouts. Slots 5 and
     * 18 to 20 come from view ids, and 6 to 17 hold the included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(21);
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each call names the layouts included inside the view in slot 1 to 4 and the slots their
        // bindings fill. For example, the includes under slot 2 land in slots 6, 7 and 8.
        sIncludes.setIncludes(1, new String[] {"input_by_text_with_title", "input_by_alphabet_and_number_with_title", "input_by_text_with_title"},
                new int[] {15, 16, 17},
                new int[] {R.layout.input_by_text_with_title, R.layout.input_by_alphabet_and_number_with_title, R.layout.input_by_text_with_title});
        sIncludes.setIncludes(2, new String[] {"input_by_text_with_title", "corp_address_layout", "input_by_phone_with_title"},
                new int[] {6, 7, 8},
                new int[] {R.layout.input_by_text_with_title, R.layout.corp_address_layout, R.layout.input_by_phone_with_title});
        sIncludes.setIncludes(3, new String[] {"input_by_alphabet_with_title", "input_by_text_with_title", "input_by_phone_with_title"},
                new int[] {9, 10, 11},
                new int[] {R.layout.input_by_alphabet_with_title, R.layout.input_by_text_with_title, R.layout.input_by_phone_with_title});
        sIncludes.setIncludes(4, new String[] {"input_by_alphabet_with_title", "input_by_text_with_title", "input_by_phone_with_title"},
                new int[] {12, 13, 14},
                new int[] {R.layout.input_by_alphabet_with_title, R.layout.input_by_text_with_title, R.layout.input_by_phone_with_title});
        // These views are located by id rather than by tag, each paired with the slot it fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 5);
        sViewsWithIds.put(R.id.tvCorporationInfo, 18);
        sViewsWithIds.put(R.id.tvManagerTitle, 19);
        sViewsWithIds.put(R.id.tvHRTitle, 20);
    }

    /**
     * Each field holds the inverse listener last registered on one child and is passed to
     * setBindingInverseListener as the listener to replace. They stay null until the first full
     * pass, so that pass only adds listeners.
     */
    private InverseBindingListener oldAddressListener;
    private InverseBindingListener oldCorporationCodeListener;
    private InverseBindingListener oldCorporationNameListener;
    private InverseBindingListener oldCostCenterListener;
    private InverseBindingListener oldDepartmentListener;
    private InverseBindingListener oldHrEmailListener;
    private InverseBindingListener oldHrNameListener;
    private InverseBindingListener oldHrPhoneListener;
    private InverseBindingListener oldManagerEmailListener;
    private InverseBindingListener oldManagerNameListener;
    private InverseBindingListener oldManagerPhoneListener;

    /**
     * Runs when addressInput reports an edit and copies its current address into the corporation.
     * If no corporation is set yet, the edit is dropped.
     */
    private ViewDataBinding.PropertyChangedInverseListener addressHandler = new ViewDataBinding.PropertyChangedInverseListener(137) {
        @Override
        public void onChange() {
            CorpAddress callbackArg_0 = addressInput.getAddress();
            // corporation
            CorporationInfo corporation = mCorporation;
            // corporation != null
            boolean attrChanged = corporation != null;
            if (attrChanged) {
                corporation.setCorporationAddress(callbackArg_0);
            }
        }
    };
    /**
     * Like every handler below, this reads the current value from one child binding and writes it
     * to one corporation property. mCorporation is looked up at edit time, so the value goes to
     * whichever corporation was set last, and nothing happens while it is null.
     */
    private ViewDataBinding.PropertyChangedInverseListener corporationCodeHandler = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            String callbackArg_0 = nameInput.getText();
            // corporation
            CorporationInfo corporation = mCorporation;
            // corporation != null
            boolean attrChanged = corporation != null;
            if (attrChanged) {
                corporation.setCorporationCode(callbackArg_0);
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener corporationNameHandler = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            String callbackArg_0 = emailInput.getText();
            // corporation
            CorporationInfo corporation = mCorporation;
            // corporation != null
            boolean attrChanged = corporation != null;
            if (attrChanged) {
                corporation.setCorporationName(callbackArg_0);
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener costCenterHandler = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            String callbackArg_0 = phoneInput.getValue();
            // corporation
            CorporationInfo corporation = mCorporation;
            // corporation != null
            boolean attrChanged = corporation != null;
            if (attrChanged) {
                corporation.setCostCenterNumber(callbackArg_0);
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener departmentHandler = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            String callbackArg_0 = countryInput.getText();
            // corporation
            CorporationInfo corporation = mCorporation;
            // corporation != null
            boolean attrChanged = corporation != null;
            if (attrChanged) {
                corporation.setDepartment(callbackArg_0);
            }
        }
    };
    /**
     * The HR handlers must pass two null checks: with a null corporation or a null hrContact, the
     * edited value is not stored anywhere.
     */
    private ViewDataBinding.PropertyChangedInverseListener hrEmailHandler = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            String callbackArg_0 = stateInput.getText();
            // corporation
            CorporationInfo corporation = mCorporation;
            // corporation != null
            boolean attrChanged = corporation != null;
            // The contact is fetched fresh on every edit, so replacing the corporation's contact
            // needs no re-registration.
            if (attrChanged) {
                // corporation.hrContact
                CorporationInfo.HRContact hrContact = corporation.getHrContact();
                // corporation.hrContact != null
                attrChanged = hrContact != null;
                if (attrChanged) {
                    hrContact.setEmail(callbackArg_0);
                }
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener hrNameHandler = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            String callbackArg_0 = zipInput.getTitle();
            // corporation
            CorporationInfo corporation = mCorporation;
            // corporation != null
            boolean attrChanged = corporation != null;
            if (attrChanged) {
                // corporation.hrContact
                CorporationInfo.HRContact hrContact = corporation.getHrContact();
                // corporation.hrContact != null
                attrChanged = hrContact != null;
                if (attrChanged) {
                    hrContact.setName(callbackArg_0);
                }
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener hrPhoneHandler = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            String callbackArg_0 = cityInput.getSubtitle();
            // corporation
            CorporationInfo corporation = mCorporation;
            // corporation != null
            boolean attrChanged = corporation != null;
            if (attrChanged) {
                // corporation.hrContact
                CorporationInfo.HRContact hrContact = corporation.getHrContact();
                // corporation.hrContact != null
                attrChanged = hrContact != null;
                if (attrChanged) {
                    hrContact.setPhone(callbackArg_0);
                }
            }
        }
    };
    /**
     * Works the same way as the HR handlers, but writes into the object returned by
     * corporation.getManager().
     */
    private ViewDataBinding.PropertyChangedInverseListener managerEmailHandler = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            String callbackArg_0 = streetInput.getText();
            // corporation
            CorporationInfo corporation = mCorporation;
            // corporation != null
            boolean attrChanged = corporation != null;
            if (attrChanged) {
                // corporation.manager
                CorporationInfo.Manager manager = corporation.getManager();
                // corporation.manager != null
                attrChanged = manager != null;
                if (attrChanged) {
                    manager.setEmail(callbackArg_0);
                }
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener managerNameHandler = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            String callbackArg_0 = postalInput.getTitle();
            // corporation
            CorporationInfo corporation = mCorporation;
            // corporation != null
            boolean attrChanged = corporation != null;
            if (attrChanged) {
                // corporation.manager
                CorporationInfo.Manager manager = corporation.getManager();
                // corporation.manager != null
                attrChanged = manager != null;
                if (attrChanged) {
                    manager.setName(callbackArg_0);
                }
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener managerPhoneHandler = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            String callbackArg_0 = regionInput.getSubtitle();
            // corporation
            CorporationInfo corporation = mCorporation;
            // corporation != null
            boolean attrChanged = corporation != null;
            if (attrChanged) {
                // corporation.manager
                CorporationInfo.Manager manager = corporation.getManager();
                // corporation.manager != null
                attrChanged = manager != null;
                if (attrChanged) {
                    manager.setPhone(callbackArg_0);
                }
            }
        }
    };

    // bits 0x1-0x1000: included bindings and the address, 0x2000: corporation, 0x4000: view model, 0x8000: full rebind
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final LinearLayout corporationInfoLayout;
    private final LinearLayout corporationAddressLayout;
    private final LinearLayout managerLayout;
    private final LinearLayout hrContactLayout;

    public CorporationInfoBinding2(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 21 slots, filled using the include and id tables above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private CorporationInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of locally observed fields and matches the local ids 0 to 12 that
        // onFieldChange dispatches.
        super(bindingComponent, root, 13
                , (View) bindings[5]
                , (CorpAddressFormBinding) bindings[7]
                , (TextInputFormBinding) bindings[17]
                , (TextView) bindings[18]
                , (TextInputFormBinding) bindings[6]
                , (TextInputBinding) bindings[16]
                , (TextInputFormBinding) bindings[15]
                , (TextInputFormBinding) bindings[13]
                , (TextInputBinding2) bindings[12]
                , (TextInputBinding5) bindings[14]
                , (TextView) bindings[20]
                , (TextInputFormBinding) bindings[10]
                , (TextInputBinding2) bindings[9]
                , (TextInputBinding5) bindings[11]
                , (TextView) bindings[19]
                , (TextInputBinding5) bindings[8]
                );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view. The same is done for the four
        // section layouts below.
        this.rootLayout.setTag(null);
        this.corporationInfoLayout = (LinearLayout) bindings[1];
        this.corporationInfoLayout.setTag(null);
        this.corporationAddressLayout = (LinearLayout) bindings[2];
        this.corporationAddressLayout.setTag(null);
        this.managerLayout = (LinearLayout) bindings[3];
        this.managerLayout.setTag(null);
        this.hrContactLayout = (LinearLayout) bindings[4];
        this.hrContactLayout.setTag(null);
        // Makes each included binding a child of this one, so its rebind requests go through this
        // binding. This must happen before invalidateAll, which invalidates every child as well.
        setContainedBinding(addressInput);
        setContainedBinding(nameInput);
        setContainedBinding(emailInput);
        setContainedBinding(phoneInput);
        setContainedBinding(countryInput);
        setContainedBinding(stateInput);
        setContainedBinding(zipInput);
        setContainedBinding(cityInput);
        setContainedBinding(streetInput);
        setContainedBinding(postalInput);
        setContainedBinding(regionInput);
        setContainedBinding(statusInput);
        setRootTag(root);
        // Schedules the first pass with the full-rebind bit 0x8000, which also registers the
        // inverse handlers.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (emailInput.hasPendingBindings()) {
            return true;
        }
        if (addressInput.hasPendingBindings()) {
            return true;
        }
        if (statusInput.hasPendingBindings()) {
            return true;
        }
        if (postalInput.hasPendingBindings()) {
            return true;
        }
        if (streetInput.hasPendingBindings()) {
            return true;
        }
        if (regionInput.hasPendingBindings()) {
            return true;
        }
        if (zipInput.hasPendingBindings()) {
            return true;
        }
        if (stateInput.hasPendingBindings()) {
            return true;
        }
        if (cityInput.hasPendingBindings()) {
            return true;
        }
        if (countryInput.hasPendingBindings()) {
            return true;
        }
        if (phoneInput.hasPendingBindings()) {
            return true;
        }
        if (nameInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 39 selects the corporation and 97 the view model. Any other id returns false, so the
        // caller learns this layout does not take that variable.
        if (39 == variableId) {
            setCorporation((CorporationInfo) variable);
        }
        else if (97 == variableId) {
            setViewModel((ClickGuard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites the flags rather than OR-ing into them. 0x8000 on its own passes
                // every mask test in executeBindings (0xa008, 0xc000, 0xa000 and 0x8000), so
                // everything is rebound.
                dirtyFlags = 0x8000L;
        }
        // Each child is invalidated too, so the executeBindingsOn calls at the end of the next
        // pass rebind the children completely.
        emailInput.invalidateAll();
        addressInput.invalidateAll();
        statusInput.invalidateAll();
        postalInput.invalidateAll();
        streetInput.invalidateAll();
        regionInput.invalidateAll();
        zipInput.invalidateAll();
        stateInput.invalidateAll();
        cityInput.invalidateAll();
        countryInput.invalidateAll();
        phoneInput.invalidateAll();
        nameInput.invalidateAll();
        // Since the children are contained, their own invalidations are also routed here, and
        // requestRebind keeps a single pending pass.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called by the base class when an observed object changes; returning true makes the base
        // class schedule a rebind. Local id 3 is the address registered in executeBindings, and
        // the other ids go to handlers for the included bindings. An id outside 0 to 12 returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstTextInput((TextInputFormBinding) object, fieldId);
            case 1 :
                return onChangeCorpAddressForm((CorpAddressFormBinding) object, fieldId);
            case 2 :
                return onChangeSecondTextInput((TextInputFormBinding) object, fieldId);
            case 3 :
                return onChangeMCorporationCorporationAddress((CorpAddress) object, fieldId);
            case 4 :
                return onChangeFirstAlphabetInput((TextInputBinding2) object, fieldId);
            case 5 :
                return onChangeFirstPhoneInput((TextInputBinding5) object, fieldId);
            case 6 :
                return onChangeSecondPhoneInput((TextInputBinding5) object, fieldId);
            case 7 :
                return onChangeThirdPhoneInput((TextInputBinding5) object, fieldId);
            case 8 :
                return onChangeSecondAlphabetInput((TextInputBinding2) object, fieldId);
            case 9 :
                return onChangeAlphanumericInput((TextInputBinding) object, fieldId);
            case 10 :
                return onChangeThirdTextInput((TextInputFormBinding) object, fieldId);
            case 11 :
                return onChangeFourthTextInput((TextInputFormBinding) object, fieldId);
            case 12 :
                return onChangeFifthTextInput((TextInputFormBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstTextInput(TextInputFormBinding binding, int fieldId) {
        // Each handler below sets one bit, from 0x1 for local id 0 up to 0x1000 for id 12, and
        // only when fieldId is 0. Any other field id leaves the flags alone and returns false, so
        // no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCorpAddressForm(CorpAddressFormBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondTextInput(TextInputFormBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 falls inside mask 0xa008 but not 0xa000. An address change on its own therefore
     * makes executeBindings re-read the address and pass it to addressInput without touching the
     * text fields.
     */
    private boolean onChangeMCorporationCorporationAddress(CorpAddress address, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstAlphabetInput(TextInputBinding2 binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstPhoneInput(TextInputBinding5 binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondPhoneInput(TextInputBinding5 binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdPhoneInput(TextInputBinding5 binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondAlphabetInput(TextInputBinding2 binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlphanumericInput(TextInputBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdTextInput(TextInputFormBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFourthTextInput(TextInputFormBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFifthTextInput(TextInputFormBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside one lock. A setter or callback that runs during
        // this pass sets fresh bits and requests another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // corporation
        CorporationInfo corporation = mCorporation;
        // viewModel
        ClickGuard viewModel = mViewModel;
        // managerName
        String managerName = null;
        // corporation.corporationName
        String corporationCorporationName = null;
        // corporation.costCenterNumber
        String corporationCostCenterNumber = null;
        // hrPhone
        String hrContactPhone = null;
        // managerPhone
        String managerPhone = null;
        // corporation.corporationAddress
        CorpAddress corporationCorporationAddress = null;
        // corporation.hrContact
        CorporationInfo.HRContact hrContact = null;
        // corporation.corporationCode
        String corporationCorporationCode = null;
        // hrName
        String hrContactName = null;
        // managerEmail
        String managerEmail = null;
        // corporation.manager
        CorporationInfo.Manager manager = null;
        // corporation.department
        String corporationDepartment = null;
        // hrEmail
        String hrContactEmail = null;

        // 0xa008 covers full rebind, new corporation and address change. Every local above starts
        // null, so a null corporation, manager or hrContact leads to null being pushed to the
        // matching children, which clears those fields.
        if ((dirtyFlags & 0xa008L) != 0) {
            // Only a new corporation or a full rebind re-reads the text properties. A pass holding
            // only bit 0x8 skips straight to the address read below.
            if ((dirtyFlags & 0xa000L) != 0) {

                if (corporation != null) {
                    // read corporation.corporationCode
                    corporationCorporationCode = corporation.getCorporationCode();
                    // read corporation.corporationName
                    corporationCorporationName = corporation.getCorporationName();
                    // read corporation.department
                    corporationDepartment = corporation.getDepartment();
                    // read corporation.manager
                    manager = corporation.getManager();
                    // read corporation.hrContact
                    hrContact = corporation.getHrContact();
                    // read corporation.costCenterNumber
                    corporationCostCenterNumber = corporation.getCostCenterNumber();
                }


                // manager and hrContact keep their null defaults when corporation is null, so
                // these nested reads are skipped in that case as well.
                if (manager != null) {
                    // read corporation.manager.name
                    managerName = manager.getName();
                    // read corporation.manager.phone
                    managerPhone = manager.getPhone();
                    // read corporation.manager.email
                    managerEmail = manager.getEmail();
                }
                if (hrContact != null) {
                    // read corporation.hrContact.phone
                    hrContactPhone = hrContact.getPhone();
                    // read corporation.hrContact.email
                    hrContactEmail = hrContact.getEmail();
                    // read corporation.hrContact.name
                    hrContactName = hrContact.getName();
                }
            }

            // The address is read on every pass that enters the outer block, including
            // address-only changes.
            if (corporation != null) {
                // read corporation.corporationAddress
                corporationCorporationAddress = corporation.getCorporationAddress();
            }
            // Observes the current address as local field 3 and drops the previously observed one;
            // later changes to it reach onChangeMCorporationCorporationAddress. Passing null
            // leaves local field 3 unobserved.
            updateRegistration(3, corporationCorporationAddress);
        }
        // Mask 0xc000 covers full rebind or a new view model. The view model is handed to three
        // children.
        if ((dirtyFlags & 0xc000L) != 0) {
            this.addressInput.setStatus(viewModel);
            this.cityInput.setTravelerItem(viewModel);
            this.regionInput.setTravelerItem(viewModel);
        }
        if ((dirtyFlags & 0xa008L) != 0) {
            this.addressInput.setAddress(corporationCorporationAddress);
        }
        // Runs on full rebind only. It applies fixed settings to the children and registers the
        // eleven inverse handlers. setBindingInverseListener removes the old listener and adds the
        // new one only when they differ, so a later full pass, where both are the same object,
        // registers nothing twice.
        if ((dirtyFlags & 0x8000L) != 0) {
            ViewDataBinding.setBindingInverseListener(this.addressInput, oldAddressListener, addressHandler);
            this.nameInput.setEnabledFlag(true);
            this.nameInput.setFocusableFlag(true);
            this.nameInput.setClickableFlag(true);
            ViewDataBinding.setBindingInverseListener(this.nameInput, oldCorporationCodeListener, corporationCodeHandler);
            this.emailInput.setClickableFlag(true);
            this.emailInput.setInputType(50);
            ViewDataBinding.setBindingInverseListener(emailInput, oldCorporationNameListener, corporationNameHandler);
            this.phoneInput.setRequired(true);
            ViewDataBinding.setBindingInverseListener(phoneInput, oldCostCenterListener, costCenterHandler);
            this.countryInput.setClickableFlag(true);
            ViewDataBinding.setBindingInverseListener(countryInput, oldDepartmentListener, departmentHandler);
            this.stateInput.setClickableFlag(true);
            this.stateInput.setVisibleFlag(true);
            ViewDataBinding.setBindingInverseListener(stateInput, oldHrEmailListener, hrEmailHandler);
            this.zipInput.setEnabled(false);
            this.zipInput.setMaxLength(50);
            ViewDataBinding.setBindingInverseListener(zipInput, oldHrNameListener, hrNameHandler);
            this.cityInput.setValid(true);
            ViewDataBinding.setBindingInverseListener(cityInput, oldHrPhoneListener, hrPhoneHandler);
            this.streetInput.setClickableFlag(true);
            this.streetInput.setVisibleFlag(true);
            ViewDataBinding.setBindingInverseListener(streetInput, oldManagerEmailListener, managerEmailHandler);
            this.postalInput.setEnabled(false);
            this.postalInput.setMaxLength(50);
            ViewDataBinding.setBindingInverseListener(postalInput, oldManagerNameListener, managerNameHandler);
            this.regionInput.setValid(true);
            ViewDataBinding.setBindingInverseListener(regionInput, oldManagerPhoneListener, managerPhoneHandler);
            this.statusInput.setValid(true);
            this.statusInput.setCount(14);
        }
        // Pushes the values read in the 0xa000 block. For example, setting both variables back to
        // back leaves flags 0x6000, which passes 0xa008, 0xc000 and 0xa000 but not 0x8000, so both
        // the model values and the view model are applied without re-registering handlers.
        if ((dirtyFlags & 0xa000L) != 0) {
            this.nameInput.setText(corporationCorporationCode);
            this.emailInput.setText(corporationCorporationName);
            this.phoneInput.setPlaceholder(corporationCostCenterNumber);
            this.countryInput.setText(corporationDepartment);
            this.stateInput.setText(hrContactEmail);
            this.zipInput.setTitle(hrContactName);
            this.cityInput.setHintText(hrContactPhone);
            this.streetInput.setText(managerEmail);
            this.postalInput.setTitle(managerName);
            this.regionInput.setHintText(managerPhone);
        }
        // Recorded after registration, so the next full pass sees each handler as both the old and
        // the new listener.
        if ((dirtyFlags & 0x8000L) != 0) {
            oldAddressListener = addressHandler;
            oldCorporationCodeListener = corporationCodeHandler;
            oldCorporationNameListener = corporationNameHandler;
            oldCostCenterListener = costCenterHandler;
            oldDepartmentListener = departmentHandler;
            oldHrEmailListener = hrEmailHandler;
            oldHrNameListener = hrNameHandler;
            oldHrPhoneListener = hrPhoneHandler;
            oldManagerEmailListener = managerEmailHandler;
            oldManagerNameListener = managerNameHandler;
            oldManagerPhoneListener = managerPhoneHandler;
        }
            // Runs each child's pending pass after this pass has set its values, so the children
            // apply them before executeBindings returns. These calls happen whatever bits were
            // set.
            ViewDataBinding.executeBindingsOn(this.emailInput);
            ViewDataBinding.executeBindingsOn(this.addressInput);
            ViewDataBinding.executeBindingsOn(this.statusInput);
            ViewDataBinding.executeBindingsOn(this.postalInput);
            ViewDataBinding.executeBindingsOn(this.streetInput);
            ViewDataBinding.executeBindingsOn(this.regionInput);
            ViewDataBinding.executeBindingsOn(this.zipInput);
            ViewDataBinding.executeBindingsOn(this.stateInput);
            ViewDataBinding.executeBindingsOn(this.cityInput);
            ViewDataBinding.executeBindingsOn(this.countryInput);
            ViewDataBinding.executeBindingsOn(this.phoneInput);
            ViewDataBinding.executeBindingsOn(this.nameInput);
    }

    @Override
    public void setCorporation(CorporationInfo Corporation) {
        // setVariable routes id 39 here. The model is stored first, then bit 0x2000 is marked and
        // observers are told that property 39 changed.
        this.mCorporation = Corporation;
        synchronized(this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(39);
        // requestRebind does not queue a second pass while one is pending, so several setter calls
        // before the pass are handled together in one executeBindings run.
        super.requestRebind();
    }
    @Override
    public void setViewModel(ClickGuard viewModel) {
        // Sets bit 0x4000, which executeBindings uses to pass the view model to addressInput
        // and the two phone inputs.
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4000L;
        }
        // setVariable routes id 97 here as well, and observers are notified of property 97 before
        // the pass is scheduled.
        notifyPropertyChanged(97);
        super.requestRebind();
    }
}
