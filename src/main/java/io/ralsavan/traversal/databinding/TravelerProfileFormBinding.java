/*
 * Binds a TravelerProfile and a ClickGuard to a scrolling form built from sixteen included input
 * layouts plus a toolbar container, title and section labels. Setting either variable, or a change
 * reported by an observed object, ORs a bit into dirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits, re-reads only the profile values whose bits are set, and
 * pushes them into the included bindings. The inverse listeners work in the other direction,
 * copying what an included input holds back into the profile or into its nested SocialNetwork or
 * USResidentInfo. The included bindings are invalidated, polled and flushed together with this
 * one.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.MailingAddress;
import io.ralsavan.traversal.model.TravelerProfile;
import io.ralsavan.traversal.ui.base.ClickGuard;

/**
 * TravelerProfileBinding2's constructor receives the mapped views and included bindings, and the
 * travelerProfile, viewModel and input fields used below are inherited from it rather than
 * declared here.
 */
public class TravelerProfileFormBinding extends io.ralsavan.traversal.databinding.TravelerProfileBinding2  {

    /**
     * Lists the sixteen layouts included inside the container view, so mapBindings can create a
     * child binding for each one and store it at its own slot in the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps plain view ids to the binding-array slots that the private constructor later casts to
     * ImageView, ScrollView, View and TextView.
     */
    private static final SparseIntArray viewIdMap;

    static {
        // Sized 24 to match the view count passed to mapBindings, so every slot index used in the
        // arrays below and in viewIdMap must stay under 24.
        INCLUDES = new ViewDataBinding.IncludedLayouts(24);
        // Slot 1 is the parent of every include. The three arrays are read in parallel, so the
        // n-th layout name, the n-th slot (3 to 18) and the n-th layout resource together describe
        // one include and must be reordered together. For example, the fourteenth entry places an
        // apply_visa_base_address_layout binding at slot 16, which the constructor casts to
        // AddressFormBinding.
        INCLUDES.setIncludes(1,
            new String[]{"input_by_text_with_title", "input_by_text_with_title", "input_by_phone_with_title", "input_by_alphabet_with_title", "input_by_select_field", "input_by_select_field", "input_by_text_with_title", "input_by_text_with_title", "input_by_phone_with_title", "input_by_text_with_title", "input_by_text_with_title", "input_by_select_field", "input_by_text_with_title", "apply_visa_base_address_layout", "input_by_select_field", "input_by_select_field"},
            new int[]{3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18},
            new int[]{io.ralsavan.traversal.R.layout.input_by_text_with_title, io.ralsavan.traversal.R.layout.input_by_text_with_title, io.ralsavan.traversal.R.layout.input_by_phone_with_title, io.ralsavan.traversal.R.layout.input_by_alphabet_with_title, io.ralsavan.traversal.R.layout.input_by_select_field, io.ralsavan.traversal.R.layout.input_by_select_field, io.ralsavan.traversal.R.layout.input_by_text_with_title, io.ralsavan.traversal.R.layout.input_by_text_with_title, io.ralsavan.traversal.R.layout.input_by_phone_with_title, io.ralsavan.traversal.R.layout.input_by_text_with_title, io.ralsavan.traversal.R.layout.input_by_text_with_title, io.ralsavan.traversal.R.layout.input_by_select_field, io.ralsavan.traversal.R.layout.input_by_text_with_title, io.ralsavan.traversal.R.layout.apply_visa_base_address_layout, io.ralsavan.traversal.R.layout.input_by_select_field, io.ralsavan.traversal.R.layout.input_by_select_field});
        // Fills slots 2 and 19 to 23. Slots 0 and 1, which the constructor reads as the root
        // RelativeLayout and the container LinearLayout, have no entry here.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(io.ralsavan.traversal.R.id.toolBarContainer, 2);
        viewIdMap.put(io.ralsavan.traversal.R.id.scrollView, 19);
        viewIdMap.put(io.ralsavan.traversal.R.id.tvTitle, 20);
        viewIdMap.put(io.ralsavan.traversal.R.id.tvSocialNetwork, 21);
        viewIdMap.put(io.ralsavan.traversal.R.id.ivSocialNetworkTooltip, 22);
        viewIdMap.put(io.ralsavan.traversal.R.id.tvResidentInfo, 23);
    }

    /**
     * The LinearLayout at slot 1 that is the parent of all sixteen includes.
     */
    private final LinearLayout containerLayout;
    /**
     * The RelativeLayout at slot 0, the root of the mapped layout.
     */
    private final RelativeLayout rootLayout;
    /**
     * Each field holds the inverse listener last installed on one included binding, so the next
     * full rebind can pass it to setBindingInverseListener as the previous listener. All of them
     * stay null until executeBindings first runs with the full-rebind bit set.
     */
    private InverseBindingListener channelProperty, residencyProperty, personalEmailProperty, preferNameProperty, expDateProperty, jobTitleProperty, occupationProperty, homeAddressProperty, socialIdProperty, maritalStatusProperty, surnameProperty, workPhoneProperty, givenNameProperty, workEmailProperty;
    // Dirty bits of pending changes; 0x4000000 marks a full rebind
    private long dirtyFlags = -1L;

    // Two-way binding listeners that write the included inputs back into the profile
    private ViewDataBinding.PropertyChangedInverseListener givenNameInverseListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            // Copies firstNameInput's text into the profile's given name. If no profile is bound,
            // the edit is dropped, and the same null rule holds for every listener below.
            String text = TravelerProfileFormBinding.this.firstNameInput.getText();
            TravelerProfile travelerProfile = TravelerProfileFormBinding.this.travelerProfile;
            if (travelerProfile != null) {
                travelerProfile.setGivenName(text);
            }
        }
    };
    /**
     * Copies the MailingAddress held by addressInput into the profile's home address. Unlike the
     * other listeners, it passes 137 to its base class instead of 195.
     */
    private ViewDataBinding.PropertyChangedInverseListener homeAddressInverseListener = new ViewDataBinding.PropertyChangedInverseListener(137) {
        @Override
        public void onChange() {
            MailingAddress address = TravelerProfileFormBinding.this.addressInput.getMailingAddress();
            TravelerProfile travelerProfile = TravelerProfileFormBinding.this.travelerProfile;
            if (travelerProfile != null) {
                travelerProfile.setHomeAddress(address);
            }
        }
    };
    /**
     * Copies lastNameInput's text into the profile's job title.
     */
    private ViewDataBinding.PropertyChangedInverseListener jobTitleInverseListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            String text = TravelerProfileFormBinding.this.lastNameInput.getText();
            TravelerProfile travelerProfile = TravelerProfileFormBinding.this.travelerProfile;
            if (travelerProfile != null) {
                travelerProfile.setJobTitle(text);
            }
        }
    };
    /**
     * Copies emailInput's label, not its text, into the profile's marital status display value.
     */
    private ViewDataBinding.PropertyChangedInverseListener maritalStatusInverseListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            String text = TravelerProfileFormBinding.this.emailInput.getLabel();
            TravelerProfile travelerProfile = TravelerProfileFormBinding.this.travelerProfile;
            if (travelerProfile != null) {
                travelerProfile.setMaritalStatusDisplay(text);
            }
        }
    };
    /**
     * Copies phoneInput's text into the profile's occupation.
     */
    private ViewDataBinding.PropertyChangedInverseListener occupationInverseListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            String text = TravelerProfileFormBinding.this.phoneInput.getText();
            TravelerProfile travelerProfile = TravelerProfileFormBinding.this.travelerProfile;
            if (travelerProfile != null) {
                travelerProfile.setOccupation(text);
            }
        }
    };
    /**
     * Copies countryInput's text into the profile's personal email.
     */
    private ViewDataBinding.PropertyChangedInverseListener personalEmailInverseListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            String text = TravelerProfileFormBinding.this.countryInput.getText();
            TravelerProfile travelerProfile = TravelerProfileFormBinding.this.travelerProfile;
            if (travelerProfile != null) {
                travelerProfile.setPersonalEmail(text);
            }
        }
    };
    /**
     * Copies passportInput's title into the profile's preferred name. This matches
     * executeBindings, which fills the same input through setTitle.
     */
    private ViewDataBinding.PropertyChangedInverseListener preferNameInverseListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            String text = TravelerProfileFormBinding.this.passportInput.getTitle();
            TravelerProfile travelerProfile = TravelerProfileFormBinding.this.travelerProfile;
            if (travelerProfile != null) {
                travelerProfile.setPreferName(text);
            }
        }
    };
    /**
     * Copies expiryInput's label into the profile's residency display value.
     */
    private ViewDataBinding.PropertyChangedInverseListener residencyInverseListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            String text = TravelerProfileFormBinding.this.expiryInput.getLabel();
            TravelerProfile travelerProfile = TravelerProfileFormBinding.this.travelerProfile;
            if (travelerProfile != null) {
                travelerProfile.setResidencyDisplay(text);
            }
        }
    };
    /**
     * Writes nationalityInput's label into the channel display of the profile's SocialNetwork. The
     * edit is stored only when both the profile and its social network are non-null.
     */
    private ViewDataBinding.PropertyChangedInverseListener channelInverseListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            String text = TravelerProfileFormBinding.this.nationalityInput.getLabel();
            TravelerProfile travelerProfile = TravelerProfileFormBinding.this.travelerProfile;
            if (travelerProfile != null) {
                TravelerProfile.SocialNetwork socialNetwork = travelerProfile.getSocialNetwork();
                if (socialNetwork != null) {
                    socialNetwork.setChannelDisplay(text);
                }
            }
        }
    };
    /**
     * Writes issuingCountryInput's text into the social id of the profile's SocialNetwork, under
     * the same two null checks as the channel listener.
     */
    private ViewDataBinding.PropertyChangedInverseListener socialIdInverseListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            String text = TravelerProfileFormBinding.this.issuingCountryInput.getText();
            TravelerProfile travelerProfile = TravelerProfileFormBinding.this.travelerProfile;
            if (travelerProfile != null) {
                TravelerProfile.SocialNetwork socialNetwork = travelerProfile.getSocialNetwork();
                if (socialNetwork != null) {
                    socialNetwork.setSocialId(text);
                }
            }
        }
    };
    /**
     * Copies genderInput's text into the profile's surname.
     */
    private ViewDataBinding.PropertyChangedInverseListener surnameInverseListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            String text = TravelerProfileFormBinding.this.genderInput.getText();
            TravelerProfile travelerProfile = TravelerProfileFormBinding.this.travelerProfile;
            if (travelerProfile != null) {
                travelerProfile.setSurname(text);
            }
        }
    };
    /**
     * Writes middleNameInput's label into the expiry display of the profile's USResidentInfo.
     * Nothing is stored if either the profile or that nested object is null.
     */
    private ViewDataBinding.PropertyChangedInverseListener expDateInverseListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            String text = TravelerProfileFormBinding.this.middleNameInput.getLabel();
            TravelerProfile travelerProfile = TravelerProfileFormBinding.this.travelerProfile;
            if (travelerProfile != null) {
                TravelerProfile.USResidentInfo usResidentInfo = travelerProfile.getUsResidentInfo();
                if (usResidentInfo != null) {
                    usResidentInfo.setExpDateDisplay(text);
                }
            }
        }
    };
    /**
     * Copies postalCodeInput's text into the profile's work email.
     */
    private ViewDataBinding.PropertyChangedInverseListener workEmailInverseListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            String text = TravelerProfileFormBinding.this.postalCodeInput.getText();
            TravelerProfile travelerProfile = TravelerProfileFormBinding.this.travelerProfile;
            if (travelerProfile != null) {
                travelerProfile.setWorkEmail(text);
            }
        }
    };
    /**
     * Copies stateInput's subtitle into the profile's work phone number, while executeBindings
     * fills that input through setHintText.
     */
    private ViewDataBinding.PropertyChangedInverseListener workPhoneInverseListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            String text = TravelerProfileFormBinding.this.stateInput.getSubtitle();
            TravelerProfile travelerProfile = TravelerProfileFormBinding.this.travelerProfile;
            if (travelerProfile != null) {
                travelerProfile.setWorkPhoneNumber(text);
            }
        }
    };

    /**
     * This is the public entry point: mapBindings walks the root view using INCLUDES and viewIdMap
     * and returns the 24-slot array that the private constructor unpacks.
     */
    public TravelerProfileFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, INCLUDES, viewIdMap));
    }

    /**
     * Passes 20 to the base class as the count of observable local field slots, which matches ids
     * 0 to 19 dispatched in onFieldChange. Slot positions in the bindings array fix which view or
     * include the base class receives as each argument.
     */
    private TravelerProfileFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 20, (ImageView) bindings[22], (ScrollView) bindings[19], (View) bindings[2], (TextInputFormBinding) bindings[4], (AddressFormBinding) bindings[16], (TextInputFormBinding) bindings[13], (EditFieldBinding) bindings[8], (TextInputFormBinding) bindings[12], (TextInputFormBinding) bindings[10], (TextInputBinding5) bindings[5], (TextInputBinding2) bindings[6], (EditFieldBinding) bindings[7], (TextView) bindings[23], (TextView) bindings[21], (EditFieldBinding) bindings[14], (TextInputFormBinding) bindings[15], (TextInputFormBinding) bindings[3], (TextView) bindings[20], (EditFieldBinding) bindings[18], (EditFieldBinding) bindings[17], (TextInputFormBinding) bindings[9], (TextInputBinding5) bindings[11]);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        containerLayout = (LinearLayout) bindings[1];
        containerLayout.setTag(null);
        // Registers each include as a contained binding of this one. The same sixteen also appear
        // in hasPendingBindings, invalidateAll and executeBindings, so adding or removing an
        // include means changing all four places.
        setContainedBinding(firstNameInput);
        setContainedBinding(addressInput);
        setContainedBinding(lastNameInput);
        setContainedBinding(emailInput);
        setContainedBinding(phoneInput);
        setContainedBinding(countryInput);
        setContainedBinding(birthdayInput);
        setContainedBinding(passportInput);
        setContainedBinding(expiryInput);
        setContainedBinding(nationalityInput);
        setContainedBinding(issuingCountryInput);
        setContainedBinding(genderInput);
        setContainedBinding(middleNameInput);
        setContainedBinding(cityInput);
        setContainedBinding(postalCodeInput);
        setContainedBinding(stateInput);
        // invalidateAll must come last, after every include is wired. It sets the full-rebind bit,
        // so the first pass installs all listeners and fixed settings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (genderInput.hasPendingBindings()) {
            return true;
        }
        if (firstNameInput.hasPendingBindings()) {
            return true;
        }
        if (birthdayInput.hasPendingBindings()) {
            return true;
        }
        if (passportInput.hasPendingBindings()) {
            return true;
        }
        if (expiryInput.hasPendingBindings()) {
            return true;
        }
        if (emailInput.hasPendingBindings()) {
            return true;
        }
        if (postalCodeInput.hasPendingBindings()) {
            return true;
        }
        if (countryInput.hasPendingBindings()) {
            return true;
        }
        if (stateInput.hasPendingBindings()) {
            return true;
        }
        if (phoneInput.hasPendingBindings()) {
            return true;
        }
        if (lastNameInput.hasPendingBindings()) {
            return true;
        }
        if (nationalityInput.hasPendingBindings()) {
            return true;
        }
        if (issuingCountryInput.hasPendingBindings()) {
            return true;
        }
        if (addressInput.hasPendingBindings()) {
            return true;
        }
        if (cityInput.hasPendingBindings()) {
            return true;
        }
        if (middleNameInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (97 == variableId) {
            setViewModel((ClickGuard) variable);
        }
        else if (159 == variableId) {
            setTravelerProfile((io.ralsavan.traversal.model.TravelerProfile) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4000000L;
        }
        genderInput.invalidateAll();
        firstNameInput.invalidateAll();
        birthdayInput.invalidateAll();
        passportInput.invalidateAll();
        expiryInput.invalidateAll();
        emailInput.invalidateAll();
        postalCodeInput.invalidateAll();
        countryInput.invalidateAll();
        stateInput.invalidateAll();
        phoneInput.invalidateAll();
        lastNameInput.invalidateAll();
        nationalityInput.invalidateAll();
        issuingCountryInput.invalidateAll();
        addressInput.invalidateAll();
        cityInput.invalidateAll();
        middleNameInput.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onGivenNameChanged((io.ralsavan.traversal.databinding.TextInputFormBinding) object, fieldId);
            case 1:
                return onWorkEmailChanged((io.ralsavan.traversal.databinding.TextInputFormBinding) object, fieldId);
            case 2:
                return onProfileChanged((io.ralsavan.traversal.model.TravelerProfile) object, fieldId);
            case 3:
                return onHomeAddressChanged((io.ralsavan.traversal.model.MailingAddress) object, fieldId);
            case 4:
                return onSurnameChanged((io.ralsavan.traversal.databinding.EditFieldBinding) object, fieldId);
            case 5:
                return onUsResidentInfoChanged((io.ralsavan.traversal.model.TravelerProfile.USResidentInfo) object, fieldId);
            case 6:
                return onExpDateChanged((io.ralsavan.traversal.databinding.EditFieldBinding) object, fieldId);
            case 7:
                return onOccupationChanged((io.ralsavan.traversal.databinding.EditFieldBinding) object, fieldId);
            case 8:
                return onSocialNetworkChanged((io.ralsavan.traversal.model.TravelerProfile.SocialNetwork) object, fieldId);
            case 9:
                return onTitleChanged((io.ralsavan.traversal.databinding.TextInputFormBinding) object, fieldId);
            case 10:
                return onSocialIdChanged((io.ralsavan.traversal.databinding.TextInputBinding2) object, fieldId);
            case 11:
                return onAddressBlockChanged((io.ralsavan.traversal.databinding.AddressFormBinding) object, fieldId);
            case 12:
                return onChannelChanged((io.ralsavan.traversal.databinding.TextInputBinding5) object, fieldId);
            case 13:
                return onStatusDisplayChanged((io.ralsavan.traversal.databinding.TextInputFormBinding) object, fieldId);
            case 14:
                return onResidencyChanged((io.ralsavan.traversal.databinding.TextInputFormBinding) object, fieldId);
            case 15:
                return onPersonalEmailChanged((io.ralsavan.traversal.databinding.EditFieldBinding) object, fieldId);
            case 16:
                return onWorkPhoneChanged((io.ralsavan.traversal.databinding.TextInputFormBinding) object, fieldId);
            case 17:
                return onAddressLayoutChanged((io.ralsavan.traversal.databinding.TextInputBinding5) object, fieldId);
            case 18:
                return onPreferNameChanged((io.ralsavan.traversal.databinding.TextInputFormBinding) object, fieldId);
            case 19:
                return onJobTitleChanged((io.ralsavan.traversal.databinding.EditFieldBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Each single-bit handler of this shape records only fieldId 0 and ignores every other id,
     * returning false for it. Bits 0x1 through 0x80000 each belong to one slot in this way.
     */
    private boolean onGivenNameChanged(io.ralsavan.traversal.databinding.TextInputFormBinding GivenName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onWorkEmailChanged(io.ralsavan.traversal.databinding.TextInputFormBinding WorkEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * With fieldId 0 it sets 0x4, which every profile mask in executeBindings contains, so
     * everything is re-read. With 170 it sets 0x200000, which only mask 0x4200004 adds, so only
     * the residency display is re-read and only expiryInput's helper text changes. With 134 it
     * sets 0x400000, which refreshes the marital status display and emailInput's helper text.
     */
    private boolean onProfileChanged(io.ralsavan.traversal.model.TravelerProfile Profile, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 170) {
            synchronized (this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 134) {
            synchronized (this) {
                dirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 is inside mask 0x400000c, so the next pass re-reads the home address, re-registers
     * slot 3 and calls addressInput.setAddress again.
     */
    private boolean onHomeAddressChanged(io.ralsavan.traversal.model.MailingAddress HomeAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onSurnameChanged(io.ralsavan.traversal.databinding.EditFieldBinding Surname, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * With fieldId 0 it sets 0x20, which refreshes both resident values. With 191 it sets
     * 0x800000, refreshing only the status display shown as cityInput's helper text. With 86 it
     * sets 0x1000000, refreshing only the expiry display shown as middleNameInput's helper text.
     */
    private boolean onUsResidentInfoChanged(io.ralsavan.traversal.model.TravelerProfile.USResidentInfo UsResidentInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 191) {
            synchronized (this) {
                dirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 86) {
            synchronized (this) {
                dirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onExpDateChanged(io.ralsavan.traversal.databinding.EditFieldBinding ExpDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onOccupationChanged(io.ralsavan.traversal.databinding.EditFieldBinding Occupation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * With fieldId 0 it sets 0x100, which refreshes both the social id and the channel display.
     * With 26 it sets 0x2000000, which passes 0x6000104 but not 0x4000104. In that case only the
     * channel display is re-read, and issuingCountryInput keeps its text.
     */
    private boolean onSocialNetworkChanged(io.ralsavan.traversal.model.TravelerProfile.SocialNetwork SocialNetwork, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized (this) {
                dirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(io.ralsavan.traversal.databinding.TextInputFormBinding Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onSocialIdChanged(io.ralsavan.traversal.databinding.TextInputBinding2 SocialId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onAddressBlockChanged(io.ralsavan.traversal.databinding.AddressFormBinding AddressBlock, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChannelChanged(io.ralsavan.traversal.databinding.TextInputBinding5 Channel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onStatusDisplayChanged(io.ralsavan.traversal.databinding.TextInputFormBinding StatusDisplay, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onResidencyChanged(io.ralsavan.traversal.databinding.TextInputFormBinding Residency, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onPersonalEmailChanged(io.ralsavan.traversal.databinding.EditFieldBinding PersonalEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onWorkPhoneChanged(io.ralsavan.traversal.databinding.TextInputFormBinding WorkPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onAddressLayoutChanged(io.ralsavan.traversal.databinding.TextInputBinding5 AddressLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    private boolean onPreferNameChanged(io.ralsavan.traversal.databinding.TextInputFormBinding PreferName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    private boolean onJobTitleChanged(io.ralsavan.traversal.databinding.EditFieldBinding JobTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The copy and reset happen under one lock, so a change reported while this pass runs sets
        // a fresh bit for the next pass instead of being cleared unseen.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The profile and view model are read once into locals, so the whole pass works on one
        // pair even if a setter replaces them meanwhile.
        io.ralsavan.traversal.model.TravelerProfile travelerProfile = this.travelerProfile;
        ClickGuard viewModel = this.viewModel;
        // Every derived value starts as null, so a null profile or null nested object sends null
        // to the matching inputs when their bits are set.
        java.lang.String socialIdSocialNetworkSocialId = null;
        java.lang.String channelDisplaySocialNetworkChannelDisplay = null;
        java.lang.String preferNameTravelerProfilePreferName = null;
        java.lang.String residencyResidencyDisplay = null;
        java.lang.String maritalStatusMaritalStatusDisplay = null;
        io.ralsavan.traversal.model.MailingAddress travelerProfileHomeAddress = null;
        java.lang.String workEmailTravelerProfileWorkEmail = null;
        java.lang.String occupationTravelerProfileOccupation = null;
        java.lang.String expDateExpDateDisplay = null;
        java.lang.String statusDisplayStatusDisplay = null;
        io.ralsavan.traversal.model.TravelerProfile.USResidentInfo usResidentInfo = null;
        java.lang.String jobTitleTravelerProfileJobTitle = null;
        java.lang.String personalEmailTravelerProfilePersonalEmail = null;
        io.ralsavan.traversal.model.TravelerProfile.SocialNetwork socialNetwork = null;
        java.lang.String workPhoneTravelerProfileWorkPhoneNumber = null;
        java.lang.String givenNameTravelerProfileGivenName = null;
        java.lang.String surnameTravelerProfileSurname = null;

        // 0x7e0012c is the union of the full-rebind bit and every profile-derived bit (0x4, 0x8,
        // 0x20, 0x100 and 0x200000 to 0x2000000). When only the view model bit 0x100000 is set,
        // the whole read step is skipped.
        if ((dirtyFlags & 0x7e0012cL) != 0L) {
            if ((dirtyFlags & 0x400000cL) != 0L) {
                if (travelerProfile != null) {
                    travelerProfileHomeAddress = travelerProfile.getHomeAddress();
                }
                // Moves slot 3 observation to the current home address, so onHomeAddressChanged
                // hears from that object. This runs even when the address is null.
                updateRegistration(3, travelerProfileHomeAddress);
            }
            // These eight strings have no finer bit than 0x4. They are re-read only for a new
            // profile, a profile notification with fieldId 0, or a full rebind.
            if ((dirtyFlags & 0x4000004L) != 0L && travelerProfile != null) {
                personalEmailTravelerProfilePersonalEmail = travelerProfile.getPersonalEmail();
                workPhoneTravelerProfileWorkPhoneNumber = travelerProfile.getWorkPhoneNumber();
                preferNameTravelerProfilePreferName = travelerProfile.getPreferName();
                givenNameTravelerProfileGivenName = travelerProfile.getGivenName();
                surnameTravelerProfileSurname = travelerProfile.getSurname();
                occupationTravelerProfileOccupation = travelerProfile.getOccupation();
                workEmailTravelerProfileWorkEmail = travelerProfile.getWorkEmail();
                jobTitleTravelerProfileJobTitle = travelerProfile.getJobTitle();
            }
            // Example: with only 0x1000000 set (fieldId 86 on USResidentInfo), this block and mask
            // 0x5000024 pass but 0x4800024 fails. So the nested object is re-registered at slot 5,
            // only the expiry display is read, and only middleNameInput's helper text is updated
            // below.
            if ((dirtyFlags & 0x5800024L) != 0L) {
                if (travelerProfile != null) {
                    usResidentInfo = travelerProfile.getUsResidentInfo();
                }
                updateRegistration(5, usResidentInfo);
                if ((dirtyFlags & 0x5000024L) != 0L && usResidentInfo != null) {
                    expDateExpDateDisplay = usResidentInfo.getExpDateDisplay();
                }
                if ((dirtyFlags & 0x4800024L) != 0L && usResidentInfo != null) {
                    statusDisplayStatusDisplay = usResidentInfo.getStatusDisplay();
                }
            }
            if ((dirtyFlags & 0x6000104L) != 0L) {
                if (travelerProfile != null) {
                    socialNetwork = travelerProfile.getSocialNetwork();
                }
                // Re-registers slot 8 on the current social network, so a SocialNetwork swapped
                // inside the profile is the one whose changes reach onSocialNetworkChanged.
                updateRegistration(8, socialNetwork);
                if ((dirtyFlags & 0x4000104L) != 0L && socialNetwork != null) {
                    socialIdSocialNetworkSocialId = socialNetwork.getSocialId();
                }
                // The channel display has no inner mask. It is read whenever this block runs,
                // which matches the 0x6000104 check that later applies it to nationalityInput.
                if (socialNetwork != null) {
                    channelDisplaySocialNetworkChannelDisplay = socialNetwork.getChannelDisplay();
                }
            }
            // Bit 0x200000 comes from fieldId 170 on the profile. Mask 0x4400004 below works the
            // same way for 0x400000 and fieldId 134.
            if ((dirtyFlags & 0x4200004L) != 0L && travelerProfile != null) {
                residencyResidencyDisplay = travelerProfile.getResidencyDisplay();
            }
            if ((dirtyFlags & 0x4400004L) != 0L && travelerProfile != null) {
                maritalStatusMaritalStatusDisplay = travelerProfile.getMaritalStatusDisplay();
            }
        }

        // Runs only on a full rebind. It applies fixed settings to the includes and installs the
        // inverse listeners. Each setBindingInverseListener call gets the listener stored in its
        // matching field (null the first time) together with the new one.
        if ((dirtyFlags & 0x4000000L) != 0L) {
            firstNameInput.setInputType(50);
            ViewDataBinding.setBindingInverseListener(firstNameInput, givenNameProperty, givenNameInverseListener);
            ViewDataBinding.setBindingInverseListener(addressInput, homeAddressProperty, homeAddressInverseListener);
            addressInput.setEditable(true);
            addressInput.setSelectable(true);
            addressInput.setDefaultAddress(false);
            addressInput.setActions(false);
            lastNameInput.setRequired(true);
            ViewDataBinding.setBindingInverseListener(lastNameInput, jobTitleProperty, jobTitleInverseListener);
            emailInput.setEnabled(true);
            ViewDataBinding.setBindingInverseListener(emailInput, maritalStatusProperty, maritalStatusInverseListener);
            phoneInput.setRequired(true);
            ViewDataBinding.setBindingInverseListener(phoneInput, occupationProperty, occupationInverseListener);
            countryInput.setRequired(true);
            countryInput.setVisibleFlag(true);
            ViewDataBinding.setBindingInverseListener(countryInput, personalEmailProperty, personalEmailInverseListener);
            birthdayInput.setCount(14);
            birthdayInput.setValid(false);
            passportInput.setRequired(false);
            passportInput.setMaxLength(50);
            ViewDataBinding.setBindingInverseListener(passportInput, preferNameProperty, preferNameInverseListener);
            expiryInput.setEnabled(true);
            ViewDataBinding.setBindingInverseListener(expiryInput, residencyProperty, residencyInverseListener);
            nationalityInput.setEnabled(true);
            ViewDataBinding.setBindingInverseListener(nationalityInput, channelProperty, channelInverseListener);
            issuingCountryInput.setRequired(true);
            ViewDataBinding.setBindingInverseListener(issuingCountryInput, socialIdProperty, socialIdInverseListener);
            genderInput.setInputType(50);
            ViewDataBinding.setBindingInverseListener(genderInput, surnameProperty, surnameInverseListener);
            middleNameInput.setEnabled(true);
            ViewDataBinding.setBindingInverseListener(middleNameInput, expDateProperty, expDateInverseListener);
            cityInput.setEnabled(true);
            postalCodeInput.setRequired(true);
            postalCodeInput.setVisibleFlag(true);
            ViewDataBinding.setBindingInverseListener(postalCodeInput, workEmailProperty, workEmailInverseListener);
            stateInput.setValid(false);
            stateInput.setCount(14);
            ViewDataBinding.setBindingInverseListener(stateInput, workPhoneProperty, workPhoneInverseListener);
        }
        // Uses the same mask as the read step at 635, so these setters only push values that were
        // just read in this pass.
        if ((dirtyFlags & 0x4000004L) != 0L) {
            firstNameInput.setText(givenNameTravelerProfileGivenName);
            lastNameInput.setText(jobTitleTravelerProfileJobTitle);
            phoneInput.setText(occupationTravelerProfileOccupation);
            countryInput.setText(personalEmailTravelerProfilePersonalEmail);
            passportInput.setTitle(preferNameTravelerProfilePreferName);
            genderInput.setText(surnameTravelerProfileSurname);
            postalCodeInput.setText(workEmailTravelerProfileWorkEmail);
            stateInput.setHintText(workPhoneTravelerProfileWorkPhoneNumber);
        }
        // The view model goes to six includes. It is never passed to updateRegistration, so only
        // setViewModel, setVariable or a full rebind delivers a new one.
        if ((dirtyFlags & 0x4100000L) != 0L) {
            addressInput.setViewModel(viewModel);
            emailInput.setViewModel(viewModel);
            expiryInput.setViewModel(viewModel);
            nationalityInput.setViewModel(viewModel);
            middleNameInput.setViewModel(viewModel);
            cityInput.setViewModel(viewModel);
        }
        // Each block below uses the same mask as the step that read its value, so a value is
        // applied exactly when it was refreshed.
        if ((dirtyFlags & 0x400000cL) != 0L) {
            addressInput.setAddress(travelerProfileHomeAddress);
        }
        if ((dirtyFlags & 0x4400004L) != 0L) {
            emailInput.setHelperText(maritalStatusMaritalStatusDisplay);
        }
        if ((dirtyFlags & 0x4200004L) != 0L) {
            expiryInput.setHelperText(residencyResidencyDisplay);
        }
        if ((dirtyFlags & 0x6000104L) != 0L) {
            nationalityInput.setHelperText(channelDisplaySocialNetworkChannelDisplay);
        }
        if ((dirtyFlags & 0x4000104L) != 0L) {
            issuingCountryInput.setText(socialIdSocialNetworkSocialId);
        }
        if ((dirtyFlags & 0x5000024L) != 0L) {
            middleNameInput.setHelperText(expDateExpDateDisplay);
        }
        if ((dirtyFlags & 0x4800024L) != 0L) {
            cityInput.setHelperText(statusDisplayStatusDisplay);
        }
        // These fields are stored only after the setters above, so each setBindingInverseListener
        // call received the previous listener. Assigning them earlier would hand the new listener
        // in as the old one.
        if ((dirtyFlags & 0x4000000L) != 0L) {
            givenNameProperty = givenNameInverseListener;
            homeAddressProperty = homeAddressInverseListener;
            jobTitleProperty = jobTitleInverseListener;
            maritalStatusProperty = maritalStatusInverseListener;
            occupationProperty = occupationInverseListener;
            personalEmailProperty = personalEmailInverseListener;
            preferNameProperty = preferNameInverseListener;
            residencyProperty = residencyInverseListener;
            channelProperty = channelInverseListener;
            socialIdProperty = socialIdInverseListener;
            surnameProperty = surnameInverseListener;
            expDateProperty = expDateInverseListener;
            workEmailProperty = workEmailInverseListener;
            workPhoneProperty = workPhoneInverseListener;
        }
        // Flushes each include's own pending bindings in this same pass, so the values just set on
        // them reach their views before executeBindings returns.
        ViewDataBinding.executeBindingsOn(genderInput);
        ViewDataBinding.executeBindingsOn(firstNameInput);
        ViewDataBinding.executeBindingsOn(birthdayInput);
        ViewDataBinding.executeBindingsOn(passportInput);
        ViewDataBinding.executeBindingsOn(expiryInput);
        ViewDataBinding.executeBindingsOn(emailInput);
        ViewDataBinding.executeBindingsOn(postalCodeInput);
        ViewDataBinding.executeBindingsOn(countryInput);
        ViewDataBinding.executeBindingsOn(stateInput);
        ViewDataBinding.executeBindingsOn(phoneInput);
        ViewDataBinding.executeBindingsOn(lastNameInput);
        ViewDataBinding.executeBindingsOn(nationalityInput);
        ViewDataBinding.executeBindingsOn(issuingCountryInput);
        ViewDataBinding.executeBindingsOn(addressInput);
        ViewDataBinding.executeBindingsOn(cityInput);
        ViewDataBinding.executeBindingsOn(middleNameInput);
    }

    @Override
    public void setViewModel(ClickGuard ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setTravelerProfile(io.ralsavan.traversal.model.TravelerProfile TravelerProfile) {
        updateRegistration(2, TravelerProfile);
        this.travelerProfile = TravelerProfile;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }

}// end of class
