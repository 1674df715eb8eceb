/*
 * Keeps an AccountInformation model and three included input rows in sync in both directions.
 * Setting the model, or invalidating, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears those bits and copies surname, given name and email
 * into the rows. On a full pass it also attaches the title click listener, fixes the rows' enabled
 * states and installs three inverse listeners that write row edits back into whichever model is
 * current. Title clicks reach onItemClick through PositionClickListener and go to the ClickGuard
 * view model when one is set.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.AccountInformation;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class AccountInfoBinding2 extends AccountInfoBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Says which included layouts sit under which parent slot; only mapBindings in the public
     * constructor reads it.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array, so the parent constructor can pick those views
     * by index.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The single title click listener, built once in the constructor with source id 1 and attached
     * on the first full pass.
     */
    @NonNull
    private final View.OnClickListener mCallback8;
    /**
     * Each of these three holds the inverse listener installed on a row during the last full pass.
     * It is passed back as the previous listener on the next full pass, so the listener is
     * replaced rather than stacked. All three are null until the first executeBindings.
     */
    @Nullable
    private androidx.databinding.InverseBindingListener mSurnameBindingAndroid;
    @Nullable
    private androidx.databinding.InverseBindingListener mGivenNameBindingAndroid;
    @Nullable
    private androidx.databinding.InverseBindingListener mEmailBindingAndroid;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The three included layouts live inside the view at slot 1 and fill slots 4, 5 and 6: two
        // alphabet-with-title rows and one text-with-title row.
        sIncludes.setIncludes(1, new String[]{"input_by_alphabet_with_title", "input_by_alphabet_with_title", "input_by_text_with_title"}, new int[]{4, 5, 6}, new int[]{io.ralsavan.traversal.R.layout.input_by_alphabet_with_title, io.ralsavan.traversal.R.layout.input_by_alphabet_with_title, io.ralsavan.traversal.R.layout.input_by_text_with_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.ralsavan.traversal.R.id.toolBarContainer, 3);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.rlHeader, 7);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.tvHeader, 8);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.ivAvatar, 9);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.tvTitle, 10);
    }

    @Nullable
    private final RelativeLayout mboundView0;
    /**
     * When footerToggle reports a change, its title is stored as the model's surname.
     * accountInformation is read at call time, so while no model is set the edit is dropped.
     */
    private ViewDataBinding.PropertyChangedInverseListener surnameandroidTextAttrChanged = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            // Inverse of accountInformation.surname
            String surname = footerToggle.getTitle();
            // Set
            AccountInformation model = accountInformation;
            if ((model != null)) {
                model.setSurname(surname);
            }
        }
    };
    /**
     * Works like the surname listener, but copies toggle's title into givenName.
     */
    private ViewDataBinding.PropertyChangedInverseListener givenNameandroidTextAttrChanged = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            // Inverse of accountInformation.givenName
            String givenName = toggle.getTitle();
            // Set
            AccountInformation model = accountInformation;
            if ((model != null)) {
                model.setGivenName(givenName);
            }
        }
    };
    /**
     * Same pattern for the email, except it reads toolbar's text rather than a title.
     */
    private ViewDataBinding.PropertyChangedInverseListener emailandroidTextAttrChanged = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            // Inverse of accountInformation.userEmail
            String userEmail = toolbar.getText();
            // Set
            AccountInformation model = accountInformation;
            if ((model != null)) {
                model.setUserEmail(userEmail);
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20 before
     * any pass runs. Bits: 0x1 model; 0x2, 0x4, 0x8 the bindings in slots 1 to 3; 0x10 view model;
     * 0x20 full rebind.
     */
    private long mDirtyFlags = -1;

    public AccountInfoBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into an 11-slot array using the two static
        // tables.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AccountInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching the four cases of onFieldChange. The
        // other arguments hand views and included bindings to the parent by slot index.
        super(bindingComponent, root, 4, (ImageView) bindings[9]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[7]
                , (View) bindings[3]
                , (TextView) bindings[2]
                , (TextInputFormBinding) bindings[6]
                , (TextInputBinding2) bindings[5]
                , (TextView) bindings[8]
                , (TextInputBinding2) bindings[4]
                , (TextView) bindings[10]
        );
        mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag that mapping relied on; container and title get the same treatment below.
        mboundView0.setTag(null);
        container.setTag(null);
        title.setTag(null);
        // Attaches the three included bindings as children; invalidateAll, hasPendingBindings and
        // executeBindings below also reach into each of them.
        setContainedBinding(toolbar);
        setContainedBinding(toggle);
        setContainedBinding(footerToggle);
        setRootTag(root);
        // listeners
        mCallback8 = new PositionClickListener(this, 1);
        // Flags a full rebind, so the first pass installs the listeners and copies the model.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshotting and zeroing under the lock means a bit set during the pass survives for the
        // next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String surname = null;
        String givenName = null;
        String userEmail = null;
        AccountInformation accountInformation = this.accountInformation;

        // 0x21 covers a model change (0x1) or a full pass (0x20). Example: after
        // setAccountInformation the flags are 0x1, so 0x1 & 0x21 = 0x1 and the values are reread,
        // while 0x1 & 0x20 = 0 skips listener setup.
        if ((dirtyFlags & 0x21) != 0) {

            // With a null model all three strings stay null, and null is pushed into each row.
            if (accountInformation != null) {

                // read accountInformation.surname
                surname = accountInformation.getSurname();

                // read accountInformation.givenName
                givenName = accountInformation.getGivenName();

                // read accountInformation.userEmail
                userEmail = accountInformation.getUserEmail();
            }
        }

        if ((dirtyFlags & 0x20) != 0) {

            title.setOnClickListener(mCallback8);
        }
        // Full pass only: sets the rows' fixed enabled, visible, focusable and clickable flags and
        // swaps in the inverse listeners.
        if ((dirtyFlags & 0x20) != 0) {

            footerToggle.setEnabled(false);

            toggle.setEnabled(false);

            toolbar.setEnabledFlag(true);

            toolbar.setVisibleFlag(true);

            toolbar.setFocusableFlag(true);

            toolbar.setClickableFlag(true);
            ViewDataBinding.setBindingInverseListener(toolbar, mEmailBindingAndroid, emailandroidTextAttrChanged);
            ViewDataBinding.setBindingInverseListener(footerToggle, mSurnameBindingAndroid, surnameandroidTextAttrChanged);
            ViewDataBinding.setBindingInverseListener(toggle, mGivenNameBindingAndroid, givenNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x21) != 0) {

            footerToggle.setTitle(surname);

            toggle.setTitle(givenName);

            toolbar.setText(userEmail);
        }
        // Stored only after installing, so the first pass hands null as the old listener and later
        // passes replace these.
        if ((dirtyFlags & 0x20) != 0) {
            mEmailBindingAndroid = emailandroidTextAttrChanged;
            mSurnameBindingAndroid = surnameandroidTextAttrChanged;
            mGivenNameBindingAndroid = givenNameandroidTextAttrChanged;
        }
        // The child bindings run after this binding has pushed new values into them.
        ViewDataBinding.executeBindingsOn(footerToggle);
        ViewDataBinding.executeBindingsOn(toggle);
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    /**
     * Returns true when this binding or any of its three rows still has work pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (footerToggle.hasPendingBindings()) {
            return true;
        }
        if (toggle.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 97 selects the view model and 206 the account model; any other id returns false.
        if (97 == variableId) {
            setViewModel((ClickGuard) variable);
        }
        else if (206 == variableId) {
            setAccountInformation((AccountInformation) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because 0x20 alone makes every branch of executeBindings
            // run.
            mDirtyFlags = 32;
        }
        // The children are invalidated too, so their own bindings are redone as well.
        footerToggle.invalidateAll();
        toggle.invalidateAll();
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot; slot 0 is the model registered in
        // setAccountInformation.
        switch (localFieldId) {
            case 0:
                return onChangeAccountInformation((AccountInformation) object, fieldId);
            case 1:
                return onChangeEmailBinding((TextInputFormBinding) object, fieldId);
            case 2:
                return onChangeSurnameBinding((TextInputBinding2) object, fieldId);
            case 3:
                return onChangeGivenNameBinding((TextInputBinding2) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAccountInformation(AccountInformation object, int fieldId) {
        // Only field id 0 marks the model dirty; any other field id returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    /**
     * Slots 1 to 3 follow the same rule as the model, each setting its own bit (0x2, 0x4, 0x8).
     */
    private boolean onChangeEmailBinding(TextInputFormBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSurnameBinding(TextInputBinding2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGivenNameBinding(TextInputBinding2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ClickGuard viewModel) {
        // No branch in executeBindings tests 0x10, because onItemClick reads viewModel when the
        // click happens.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setAccountInformation(@Nullable AccountInformation accountInformation) {
        // Moves the slot-0 registration to the new model before storing it, so changes on the
        // previous model stop marking this binding dirty.
        updateRegistration(0, accountInformation);
        this.accountInformation = accountInformation;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        // Tells this binding's observers that variable 206 changed, then schedules a pass.
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackView) {
        // Read at click time, so a view model set after binding still gets clicks; with none set
        // the click is dropped.
        ClickGuard viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != null;

        if (viewModelJavaLangObjectNull) {
            viewModel.onSingleClick(callbackView);
        }
    }
}
