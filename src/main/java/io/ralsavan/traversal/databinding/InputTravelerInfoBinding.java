/*
 * Binds a traveler-profile input form: three included input cards show the given name, phone and
 * surname of a TravelerProfile. A PositionClickListener built with this binding as its callback is
 * set on the action button, and onItemClick hands the clicked view to a ClickGuard presenter.
 * Setters store a variable, set its dirty bit and request a rebind; executeBindings reads the
 * profile once, pushes the values into the cards, then runs each card's own pending bindings. When
 * a card signals property id 195, its inverse listener reads the card back into the profile, if
 * one is set.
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
import io.ralsavan.traversal.model.TravelerProfile;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class InputTravelerInfoBinding extends TravelerProfileBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots in all. The three cards are included inside slot 1 (llContent), and their
        // bindings go in slots 4, 5 and 6; the two alphabet cards share one layout. Slots 3 and 7
        // come from the id map.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
                new String[] {"input_by_alphabet_with_title", "input_by_alphabet_with_title", "input_by_phone_with_title"},
                new int[] {4, 5, 6},
                new int[] {R.layout.input_by_alphabet_with_title, R.layout.input_by_alphabet_with_title,
                        R.layout.input_by_phone_with_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 3);
        sViewsWithIds.put(R.id.tvHeader, 7);
    }

    // views
    private final LinearLayout llContent;
    private final RelativeLayout rlLayout;
    // listeners
    private final View.OnClickListener itemClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener givenNameValue;
    private InverseBindingListener phoneValue;
    private InverseBindingListener surnameValue;
    /**
     * Copies firstCard's title into the profile's given name whenever that card signals property
     * id 195.
     */
    private ViewDataBinding.PropertyChangedInverseListener givenNameListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            // Inverse of travelerProfile.givenName
            // is travelerProfile.setGivenName((java.lang.String) callbackArg_0)
            String callbackArg_0 = firstCard.getTitle();

            // Reading mTravelerProfile once into a local keeps the null check and the write on the
            // same object. With no profile set, the edit is dropped.
            TravelerProfile travelerProfile = mTravelerProfile;
            // travelerProfile != null
            boolean travelerProfileJavaLangObjectNull = false;

            travelerProfileJavaLangObjectNull = (travelerProfile) != (null);
            if (travelerProfileJavaLangObjectNull) {
                travelerProfile.setGivenName(((String) (callbackArg_0)));
            }
        }
    };
    /**
     * Writes secondCard's subtitle into the profile's phone, while executeBindings puts the phone
     * into that card's hint text, so the two directions go through different card properties.
     */
    private ViewDataBinding.PropertyChangedInverseListener phoneListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            // Inverse of travelerProfile.phone
            // is travelerProfile.setPhone((java.lang.String) callbackArg_0)
            String callbackArg_0 = secondCard.getSubtitle();

            TravelerProfile travelerProfile = mTravelerProfile;
            // travelerProfile != null
            boolean travelerProfileJavaLangObjectNull = false;

            travelerProfileJavaLangObjectNull = (travelerProfile) != (null);
            if (travelerProfileJavaLangObjectNull) {
                travelerProfile.setPhone(((String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern, for thirdCard's title and the surname.
     */
    private ViewDataBinding.PropertyChangedInverseListener surnameListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            // Inverse of travelerProfile.surname
            // is travelerProfile.setSurname((java.lang.String) callbackArg_0)
            String callbackArg_0 = thirdCard.getTitle();

            TravelerProfile travelerProfile = mTravelerProfile;
            // travelerProfile != null
            boolean travelerProfileJavaLangObjectNull = false;

            travelerProfileJavaLangObjectNull = (travelerProfile) != (null);
            if (travelerProfileJavaLangObjectNull) {
                travelerProfile.setSurname(((String) (callbackArg_0)));
            }
        }
    };
    // dirty flags
    private long mDirtyFlags = -1L;

    public InputTravelerInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private InputTravelerInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field ids are reserved, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
                , (Button) bindings[2]
                , (TextInputBinding2) bindings[5]
                , (TextInputBinding5) bindings[6]
                , (TextInputBinding2) bindings[4]
                , (View) bindings[3]
                , (TextView) bindings[7]
        );
        this.actionButton.setTag(null);
        // Registering each card as contained routes its rebind requests through this binding, so
        // the form and its cards rebind in one pass.
        setContainedBinding(this.firstCard);
        this.rlLayout = (RelativeLayout) bindings[0];
        this.rlLayout.setTag(null);
        this.llContent = (LinearLayout) bindings[1];
        this.llContent.setTag(null);
        setContainedBinding(this.secondCard);
        setContainedBinding(this.thirdCard);
        setRootTag(root);
        // listeners
        itemClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 means full rebind. Assigning rather than OR-ing is enough because both
            // masks that executeBindings tests (0x22 and 0x20) include it.
            mDirtyFlags = 0x20L;
        }
        // The cards are invalidated too, so their own bindings rerun in the same pass.
        thirdCard.invalidateAll();
        firstCard.invalidateAll();
        secondCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any card counts as pending for the whole form.
        if (thirdCard.hasPendingBindings()) {
            return true;
        }
        if (firstCard.hasPendingBindings()) {
            return true;
        }
        if (secondCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable ids 159 and 97 belong to this layout; any other id sets nothing and
        // returns false.
        if (159 == variableId) {
            setTravelerProfile((TravelerProfile) variable);
        }
        else if (97 == variableId) {
            setPresenter((ClickGuard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTravelerProfile(TravelerProfile TravelerProfile) {
        // Observes the new profile under local field id 1, so a whole-object change notification
        // reaches onTravelerProfileChanged and sets bit 0x2 again.
        updateRegistration(1, TravelerProfile);
        this.mTravelerProfile = TravelerProfile;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    @Override
    public void setPresenter(ClickGuard Presenter) {
        // The presenter is not observed. onItemClick reads mPresenter at click time, so a new
        // presenter applies from the next click.
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String travelerProfileGivenName = null;
        TravelerProfile travelerProfile = mTravelerProfile;
        String travelerProfilePhone = null;
        String travelerProfileSurname = null;

        // Mask 0x22 means the profile changed or a full rebind is due. With a null profile, all
        // three values stay null and the cards are given null.
        if ((dirtyFlags & 0x22L) != 0) {
            if (travelerProfile != null) {
                // read travelerProfile.givenName
                travelerProfileGivenName = travelerProfile.getGivenName();
                // read travelerProfile.phone
                travelerProfilePhone = travelerProfile.getPhone();
                // read travelerProfile.surname
                travelerProfileSurname = travelerProfile.getSurname();
            }
        }
        // Runs only on a full rebind: it wires the button click, installs the three inverse
        // listeners, and marks the phone card valid with a count of 14.
        if ((dirtyFlags & 0x20L) != 0) {
            this.actionButton.setOnClickListener(itemClickListener);
            setBindingInverseListener(this.firstCard, givenNameValue, givenNameListener);
            this.secondCard.setValid(true);
            this.secondCard.setCount(14);
            setBindingInverseListener(this.secondCard, phoneValue, phoneListener);
            setBindingInverseListener(this.thirdCard, surnameValue, surnameListener);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.firstCard.setTitle(travelerProfileGivenName);
            this.secondCard.setHintText(travelerProfilePhone);
            this.thirdCard.setTitle(travelerProfileSurname);
        }
        // These are stored after installation so that the next full rebind passes them as the old
        // listeners to replace.
        if ((dirtyFlags & 0x20L) != 0) {
            givenNameValue = givenNameListener;
            phoneValue = phoneListener;
            surnameValue = surnameListener;
        }
        // Card bindings run last, after this pass has pushed the new values into them.
        executeBindingsOn(thirdCard);
        executeBindingsOn(firstCard);
        executeBindingsOn(secondCard);
    }

    /**
     * The clicked view goes to presenter.onSingleClick; with a null presenter the click does
     * nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        ClickGuard presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onSingleClick(callbackArg_0);
        }
    }

    /**
     * fieldId 0 (all properties changed) marks bit 0x1 and returns true so that a rebind is
     * requested. Any other fieldId is ignored and returns false.
     */
    private boolean onGivenNameViewChanged(TextInputBinding2 GivenNameView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPhoneViewChanged(TextInputBinding5 PhoneView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 makes executeBindings reread all three profile values on the next pass.
     */
    private boolean onTravelerProfileChanged(TravelerProfile TravelerProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSurnameViewChanged(TextInputBinding2 SurnameView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each local field id to its handler: 0 given-name view, 1 profile, 2 surname view, 3
        // phone view. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onGivenNameViewChanged((TextInputBinding2) object, fieldId);
            case 1 :
                return onTravelerProfileChanged((TravelerProfile) object, fieldId);
            case 2 :
                return onSurnameViewChanged((TextInputBinding2) object, fieldId);
            case 3 :
                return onPhoneViewChanged((TextInputBinding5) object, fieldId);
        }
        return false;
    }
}
