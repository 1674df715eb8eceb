/*
 * Binds the email registration screen by splitting the root view into an 18-slot array: the submit
 * button, four included input bindings and fixed views. It links those included bindings to a
 * RegisterRequest in both directions. Setters and field-change callbacks record pending work as
 * bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under
 * the lock, pushes request values into the included bindings, attaches inverse listeners that copy
 * edits back into the request, and runs the included bindings' own pending work. Submit clicks
 * reach the form controller through onItemClick.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.apirequest.RegisterRequest;
import io.ralsavan.traversal.ui.signin.registerwithemail.RegisterFormController;

public class FragmentRegisterWithEmailBinding extends RegisterEmailBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expressions to their slot; slots 0 to 2 are absent
     * because those views are found through binding tags, which the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eighteen slots in all, the same count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // Slot 1, the content layout, includes four layouts whose bindings land in slots 4 to 7;
        // slots 4 and 5 share one layout resource.
        sIncludes.setIncludes(1,
                new String[]{"input_by_alphabet_with_title", "input_by_alphabet_with_title",
                        "input_by_text_with_title", "input_by_password"},
                new int[]{4, 5, 6, 7},
                new int[]{R.layout.input_by_alphabet_with_title,
                        R.layout.input_by_alphabet_with_title,
                        R.layout.input_by_text_with_title,
                        R.layout.input_by_password});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 3);
        sViewsWithIds.put(R.id.register_input_layout, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
        sViewsWithIds.put(R.id.llPasswordHint, 10);
        sViewsWithIds.put(R.id.ivContainLetter, 11);
        sViewsWithIds.put(R.id.tvContainLetter, 12);
        sViewsWithIds.put(R.id.ivContainNumber, 13);
        sViewsWithIds.put(R.id.tvContainNumber, 14);
        sViewsWithIds.put(R.id.ivAtLeastSixCharacters, 15);
        sViewsWithIds.put(R.id.tvAtLeastSixCharacters, 16);
        sViewsWithIds.put(R.id.privacyPolicy, 17);
    }

    /**
     * Slot 0, the root of the layout.
     */
    private final RelativeLayout rootLayout;
    /**
     * Slot 1, the view that holds the four included layouts.
     */
    private final LinearLayout contentLayout;

    /**
     * One listener for the submit button, built in the constructor and attached during a full
     * rebind.
     */
    private final View.OnClickListener mCallback;
    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mark changes in the given-name, email, surname and password
     * includes, 0x10 a new form controller, 0x20 a new register request, and 0x40 a full rebind.
     */
    private long mDirtyFlags; //used to keep track of bindings

    /**
     * mapBindings walks the inflated view tree once and returns the 18 slots that the private
     * constructor unpacks.
     */
    public FragmentRegisterWithEmailBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18,
                sIncludes, sViewsWithIds));
    }

    private FragmentRegisterWithEmailBinding(DataBindingComponent bindingComponent, View view,
                                             Object[] bindings) {
        // The 4 is the number of observed bindings, matching the four indices onFieldChange
        // handles; each cast expects its slot to hold that type, so a layout whose views move to
        // other slots fails here with ClassCastException.
        super(bindingComponent, view, 4
                , (android.widget.Button) bindings[2]
                , (TextInputFormBinding) bindings[6]
                , (TextInputBinding2) bindings[5]
                , (CredentialInputBinding) bindings[7]
                , (TextInputBinding2) bindings[4]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[17]
                , (android.widget.ScrollView) bindings[8]
                , (View) bindings[3]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[9]);
        // Starts with every bit set; invalidateAll at the end narrows this to the full-rebind bit.
        mDirtyFlags = -1L;

        this.submitButton.setTag(null);
        // Links each included binding to this one, so their rebind requests go through this
        // binding.
        setContainedBinding(this.includedForm);
        setContainedBinding(this.includedField);
        setContainedBinding(this.includedDropdown);
        setContainedBinding(this.includedPhone);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Ties the root view to this binding; the click listener built next gets this binding as
        // its ItemClickCallback and the id 1.
        setRootTag(view);
        //clickListener implementation
        mCallback = new PositionClickListener(this, 1);
        // Must come after mCallback is assigned, because the full rebind it schedules attaches
        // that listener to the submit button.
        invalidateAll(); //necessary to enable binding
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so a change recorded while bindings run
        // sets fresh bits for another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String registerRequestPassword = null;
        java.lang.String registerRequestSurname = null;
        java.lang.String registerRequestGivenName = null;
        java.lang.String registerRequestUsername = null;
        // Reads the field once, so a setRegisterRequest on another thread cannot swap the object
        // partway through this pass.
        RegisterRequest registerRequest = this.registerRequest;

        // 0x60 covers a new request (0x20) and a full rebind (0x40); with a null request all four
        // strings stay null and null is passed to the included bindings.
        if ((dirtyFlags & 0x60L) != 0) {
            if (registerRequest != null) {
                // read registerRequest.password
                registerRequestPassword = registerRequest.getPassword();
                // read registerRequest.surname
                registerRequestSurname = registerRequest.getSurname();
                // read registerRequest.givenName
                registerRequestGivenName = registerRequest.getGivenName();
                // read registerRequest.email
                registerRequestUsername = registerRequest.getEmail();
            }
        }

        // Only a full rebind attaches the click listener, the fixed settings such as the
        // 50-character limits, and the inverse listeners. For example, invalidateAll leaves 0x40,
        // so both 0x40 & 0x60 and 0x40 & 0x40 are non-zero and every block runs. A lone
        // setRegisterRequest leaves 0x20, which passes only the 0x60 tests.
        if ((dirtyFlags & 0x40L) != 0) {

            this.submitButton.setOnClickListener(mCallback);

            this.includedForm.setVisibleFlag(true);
            // setBindingInverseListener removes the previous listener from the included binding
            // before adding the current one, so repeated full rebinds do not stack listeners.
            setBindingInverseListener(this.includedForm, emailPreviousListener, emailInverseListener);

            this.includedField.setMaxLength(50);
            setBindingInverseListener(this.includedField, givenNamePreviousListener, givenNameInverseListener);

            setBindingInverseListener(this.includedDropdown, passwordPreviousListener, passwordInverseListener);

            this.includedPhone.setMaxLength(50);
            setBindingInverseListener(this.includedPhone, surnamePreviousListener, surnameInverseListener);

        }

        // Pushes the values read above into the included bindings, each through the setter used on
        // that include.
        if ((dirtyFlags & 0x60L) != 0) {

            this.includedForm.setText(registerRequestUsername);

            this.includedField.setTitle(registerRequestGivenName);

            this.includedDropdown.setErrorText(registerRequestPassword);

            this.includedPhone.setTitle(registerRequestSurname);
        }

        // Records the listeners now attached, so the next full rebind can detach them.
        if ((dirtyFlags & 0x40L) != 0) {
            emailPreviousListener = emailInverseListener;
            givenNamePreviousListener = givenNameInverseListener;
            passwordPreviousListener = passwordInverseListener;
            surnamePreviousListener = surnameInverseListener;
        }

        // Runs each included binding's pending work after its values were set above, so the new
        // values reach its views in this same pass.
        ViewDataBinding.executeBindingsOn(includedPhone);
        ViewDataBinding.executeBindingsOn(includedField);
        ViewDataBinding.executeBindingsOn(includedForm);
        ViewDataBinding.executeBindingsOn(includedDropdown);

    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags under the same lock the setters use, then asks each included
        // binding; the first one with pending work ends the search.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedPhone.hasPendingBindings()) {
            return true;
        }
        if (includedField.hasPendingBindings()) {
            return true;
        }
        if (includedForm.hasPendingBindings()) {
            return true;
        }
        return includedDropdown.hasPendingBindings();

    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only ids 167 and 164 are accepted and any other id returns false; an object of the wrong
        // type for an accepted id throws ClassCastException.
        if (167 == variableId) {
            setRegisterRequest((RegisterRequest) variable);
        }
        else if (164 == variableId) {
            setFormViewModel((RegisterFormController) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int position, View clicked) {
        RegisterFormController formViewModel = this.formViewModel;

        if ((formViewModel != null ? 1 : 0) != 0) {
            formViewModel.onRegisterClicked(clicked);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }

        includedPhone.invalidateAll();
        includedField.invalidateAll();
        includedForm.invalidateAll();
        includedDropdown.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {

        switch (index) {
            case 0:
                return onChangeGivenNameInput((TextInputBinding2) object, fieldId);
            case 1:
                return onChangeEmailInput((TextInputFormBinding) object, fieldId);
            case 2:
                return onChangeSurnameInput((TextInputBinding2) object, fieldId);
            case 3:
                return onChangePasswordInput((CredentialInputBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeGivenNameInput(TextInputBinding2 binding, int fieldId) {
        // Only fieldId 0 counts as a change: it sets this include's bit and returns true so a
        // rebind follows, while other field ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmailInput(TextInputFormBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSurnameInput(TextInputBinding2 binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePasswordInput(CredentialInputBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setRegisterRequest(RegisterRequest registerRequest) {
        this.registerRequest = registerRequest;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    public void setFormViewModel(RegisterFormController formViewModel) {
        // No step of executeBindings is keyed to bit 0x10 alone; onItemClick reads this field at
        // click time, so a new controller takes effect on the next click.
        this.formViewModel = formViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }

    /**
     * The listener attached to the email include by the last full rebind, kept so the next one can
     * detach it; null before the first.
     */
    private InverseBindingListener emailPreviousListener;

    /**
     * Fires when the email include reports a change to property 195 and copies its text into the
     * request; with no request set the edit is not stored.
     */
    private ViewDataBinding.PropertyChangedInverseListener emailInverseListener =
            new ViewDataBinding.PropertyChangedInverseListener(195) {
                @Override
                public void onChange() {
                    java.lang.String oldEmail = includedForm.getText();

                    RegisterRequest model = registerRequest;
                    boolean modelConnected = model != null ? true : false;

                    if (modelConnected) {
                        model.setEmail(oldEmail);
                    }
                }
            };

    private InverseBindingListener givenNamePreviousListener;

    /**
     * Same pattern for the given name, read from the include's title into the request.
     */
    private ViewDataBinding.PropertyChangedInverseListener givenNameInverseListener =
            new ViewDataBinding.PropertyChangedInverseListener(195) {
                @Override
                public void onChange() {
                    java.lang.String oldGivenName = includedField.getTitle();

                    RegisterRequest model = registerRequest;
                    boolean modelConnected = model != null ? true : false;

                    if (modelConnected) {
                        model.setGivenName(oldGivenName);
                    }
                }
            };

    private InverseBindingListener passwordPreviousListener;

    /**
     * Listens for property 193 on the password include and stores its label as the request's
     * password.
     */
    private ViewDataBinding.PropertyChangedInverseListener passwordInverseListener =
            new ViewDataBinding.PropertyChangedInverseListener(193) {
                @Override
                public void onChange() {
                    java.lang.String oldPassword = includedDropdown.getLabel();

                    RegisterRequest model = registerRequest;
                    boolean modelConnected = model != null ? true : false;

                    if (modelConnected) {
                        model.setPassword(oldPassword);
                    }
                }
            };

    private InverseBindingListener surnamePreviousListener;

    /**
     * Same pattern for the surname, read from that include's title.
     */
    private ViewDataBinding.PropertyChangedInverseListener surnameInverseListener =
            new ViewDataBinding.PropertyChangedInverseListener(195) {
                @Override
                public void onChange() {
                    java.lang.String oldSurname = includedPhone.getTitle();

                    RegisterRequest model = registerRequest;
                    boolean modelConnected = model != null ? true : false;

                    if (modelConnected) {
                        model.setSurname(oldSurname);
                    }
                }
            };

}
