/*
 * Connects a Password model, three included password rows and a submit button in both directions.
 * Model changes and invalidation set bits and request a rebind. executeBindings snapshots and
 * clears them, pushes three model strings into the rows' error texts, and on a full pass attaches
 * the submit listener and the three inverse listeners. Those listeners read each row's label back
 * into whichever model is current. Submit clicks reach onItemClick through PositionClickListener
 * and go to the ClickGuard view model when one is set.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.Password;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class PasswordBinding2 extends PasswordBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The submit listener, with source id 1, attached on the first full pass.
     */
    @NonNull
    private final View.OnClickListener mCallback13;
    /**
     * Each holds the inverse listener last installed on one row and is passed back as the previous
     * listener on the next full pass; all are null before the first pass.
     */
    @Nullable
    private androidx.databinding.InverseBindingListener mConfirmPasswordBindingAndroid;
    @Nullable
    private androidx.databinding.InverseBindingListener mPasswordBindingAndroid;
    @Nullable
    private androidx.databinding.InverseBindingListener mNewPasswordBindingAndroid;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // Three copies of the password input layout sit inside the view at slot 1 and fill slots
        // 4, 5 and 6.
        sIncludes.setIncludes(1, new String[]{"input_by_password", "input_by_password", "input_by_password"}, new int[]{4, 5, 6}, new int[]{io.ralsavan.traversal.R.layout.input_by_password, io.ralsavan.traversal.R.layout.input_by_password, io.ralsavan.traversal.R.layout.input_by_password});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.ralsavan.traversal.R.id.toolBarContainer, 3);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.scollViewLayout, 7);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.tvDesc, 8);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.tvNewPassword, 9);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.llPasswordHint, 10);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.ivContainLetter, 11);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.tvContainLetter, 12);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.ivContainNumber, 13);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.tvContainNumber, 14);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.ivAtLeastSixCharacters, 15);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.tvAtLeastSixCharacters, 16);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.tvPwdDescription, 17);
    }

    @Nullable
    private final LinearLayout mboundView0;
    @Nullable
    private final LinearLayout mboundView1;
    /**
     * Copies confirmRow's label into the model's currentPassword; if the model is null at call
     * time, the value is dropped.
     */
    private ViewDataBinding.PropertyChangedInverseListener currentPasswordandroidTextAttrChanged = new ViewDataBinding.PropertyChangedInverseListener(193) {
        @Override
        public void onChange() {
            // Inverse of password.currentPassword
            String currentPassword = confirmRow.getLabel();
            // Set
            Password model = PasswordBinding2.this.password;
            if ((model != null)) {
                model.setCurrentPassword(currentPassword);
            }
        }
    };
    /**
     * Copies passwordRow's label into the model's password. The outer instance is named explicitly
     * because the local String password hides the field.
     */
    private ViewDataBinding.PropertyChangedInverseListener newPasswordandroidTextAttrChanged = new ViewDataBinding.PropertyChangedInverseListener(193) {
        @Override
        public void onChange() {
            // Inverse of password.password
            String password = passwordRow.getLabel();
            // Set
            Password model = PasswordBinding2.this.password;
            if ((model != null)) {
                model.setPassword(password);
            }
        }
    };
    /**
     * Copies emailRow's label into the model's confirmPassword.
     */
    private ViewDataBinding.PropertyChangedInverseListener confirmPasswordandroidTextAttrChanged = new ViewDataBinding.PropertyChangedInverseListener(193) {
        @Override
        public void onChange() {
            // Inverse of password.confirmPassword
            String confirmPassword = emailRow.getLabel();
            // Set
            Password model = PasswordBinding2.this.password;
            if ((model != null)) {
                model.setConfirmPassword(confirmPassword);
            }
        }
    };
    /**
     * Bits: 0x1 slot 0, 0x2 the model, 0x4 slot 2, 0x8 slot 3, 0x10 view model, 0x20 full rebind.
     * The constructor's invalidateAll replaces this all-bits start value.
     */
    private long mDirtyFlags = -1;

    public PasswordBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: 0 and 1 are layouts, 2 the submit button, 3 the toolbar container, 4 to 6 the
        // rows, and 7 to 17 views picked by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private PasswordBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, the four cases of onFieldChange.
        super(bindingComponent, root, 4, (CredentialInputBinding) bindings[6]
                , (ImageView) bindings[15]
                , (ImageView) bindings[11]
                , (ImageView) bindings[13]
                , (LinearLayout) bindings[10]
                , (CredentialInputBinding) bindings[5]
                , (CredentialInputBinding) bindings[4]
                , (ScrollView) bindings[7]
                , (Button) bindings[2]
                , (View) bindings[3]
                , (TextView) bindings[16]
                , (TextView) bindings[12]
                , (TextView) bindings[14]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[17]
        );
        // The rows become contained bindings; invalidateAll, hasPendingBindings and
        // executeBindings below reach into each of them.
        setContainedBinding(emailRow);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        setContainedBinding(passwordRow);
        setContainedBinding(confirmRow);
        submit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new PositionClickListener(this, 1);
        // Flags a full pass, so the first execution attaches listeners and reads the model.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock keeps any bit set during the pass for the
        // next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String currentPassword = null;
        // Has a trailing underscore because password already names the model local.
        String password_ = null;
        String confirmPassword = null;
        Password password = this.password;

        // 0x22 is the model bit plus the full bit. Example: setPassword leaves 0x2; 0x2 & 0x22 =
        // 0x2 rereads the strings, while 0x2 & 0x20 = 0 leaves the listeners alone.
        if ((dirtyFlags & 0x22) != 0) {

            // With no model, the three strings stay null and null goes to each row.
            if (password != null) {

                // read password.currentPassword
                currentPassword = password.getCurrentPassword();

                // read password.password
                password_ = password.getPassword();

                // read password.confirmPassword
                confirmPassword = password.getConfirmPassword();
            }
        }

        if ((dirtyFlags & 0x20) != 0) {

            submit.setOnClickListener(mCallback13);
        }
        // Each row's error text comes from the same model field its inverse listener writes:
        // confirmRow from currentPassword, passwordRow from password, emailRow from
        // confirmPassword.
        if ((dirtyFlags & 0x22) != 0) {

            confirmRow.setErrorText(currentPassword);

            passwordRow.setErrorText(password_);

            emailRow.setErrorText(confirmPassword);
        }
        if ((dirtyFlags & 0x20) != 0) {

            ViewDataBinding.setBindingInverseListener(confirmRow, mConfirmPasswordBindingAndroid, currentPasswordandroidTextAttrChanged);
            ViewDataBinding.setBindingInverseListener(passwordRow, mPasswordBindingAndroid, newPasswordandroidTextAttrChanged);
            ViewDataBinding.setBindingInverseListener(emailRow, mNewPasswordBindingAndroid, confirmPasswordandroidTextAttrChanged);
        }
        // Stored only after installing, so the first pass hands null as the old listener and later
        // passes replace the ones stored here.
        if ((dirtyFlags & 0x20) != 0) {
            mPasswordBindingAndroid = newPasswordandroidTextAttrChanged;
            mConfirmPasswordBindingAndroid = currentPasswordandroidTextAttrChanged;
            mNewPasswordBindingAndroid = confirmPasswordandroidTextAttrChanged;
        }
        // The children run after this binding has set their values.
        ViewDataBinding.executeBindingsOn(confirmRow);
        ViewDataBinding.executeBindingsOn(passwordRow);
        ViewDataBinding.executeBindingsOn(emailRow);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (confirmRow.hasPendingBindings()) {
            return true;
        }
        if (passwordRow.hasPendingBindings()) {
            return true;
        }
        if (emailRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 97 sets the view model and 147 the password model; any other id returns false.
        if (97 == variableId) {
            setViewModel((ClickGuard) variable);
        }
        else if (147 == variableId) {
            setPassword((Password) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with the full-rebind bit, which makes every branch of
            // executeBindings run.
            mDirtyFlags = 32;
        }
        confirmRow.invalidateAll();
        passwordRow.invalidateAll();
        emailRow.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot; slot 1 is the model registered in setPassword.
        switch (localFieldId) {
            case 0:
                return onChangePasswordBinding((CredentialInputBinding) object, fieldId);
            case 1:
                return onChangePassword((Password) object, fieldId);
            case 2:
                return onChangeConfirmPasswordBinding((CredentialInputBinding) object, fieldId);
            case 3:
                return onChangeCurrentPasswordBinding((CredentialInputBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangePasswordBinding(CredentialInputBinding object, int fieldId) {
        // Only field id 0 sets the slot's bit; other ids return false and trigger no rebind. The
        // three handlers below follow the same rule with bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePassword(Password object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeConfirmPasswordBinding(CredentialInputBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCurrentPasswordBinding(CredentialInputBinding object, int fieldId) {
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
        // Kept for use at click time; executeBindings tests no branch against 0x10.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setPassword(@Nullable Password password) {
        // The registration moves to the new model before it is stored, so the previous model stops
        // marking this binding dirty.
        updateRegistration(1, password);
        this.password = password;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackView) {
        // Read at click time; while no view model is set, the click is ignored.
        ClickGuard viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != null;

        if (viewModelJavaLangObjectNull) {
            viewModel.onSingleClick(callbackView);
        }
    }
}
