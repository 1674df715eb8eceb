/*
 * Binds a password-change form in which a Password model feeds two included credential-input
 * layouts and a submit button whose clicks reach a ClickGuard presenter. Setters and change
 * callbacks OR bits into mDirtyFlags under the object lock and request a rebind. executeBindings
 * later takes and clears those bits and pushes only the changed values. Inverse listeners on the
 * two included inputs write edited text back into the Password, and the included bindings run
 * after the parent's own work.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.Password;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class PasswordInputBinding extends PasswordChangeBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight binding slots in all. The two included input layouts sit under slot 1, the
        // LinearLayout, and land in slots 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"input_by_password", "input_by_password"},
            new int[]{4, 5},
            new int[]{io.ralsavan.traversal.R.layout.input_by_password, io.ralsavan.traversal.R.layout.input_by_password});
        // These three views are found by resource id rather than by binding tag and go to slots 3,
        // 6 and 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.ralsavan.traversal.R.id.toolBarContainer, 3);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.register_input_layout, 6);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.passwordValidate, 7);
    }

    private final RelativeLayout rootLayout;
    private final LinearLayout registerInputLayout;
    /**
     * Each holds the inverse listener currently attached to one included input, so that the next
     * attach can remove it. Both stay null until the first executeBindings that has the 0x10 bit.
     */
    @Nullable
    private InverseBindingListener currentPasswordBinding;
    @Nullable
    private InverseBindingListener confirmPasswordBinding;
    private final View.OnClickListener clickHandler;
    // Two-way binding: copies the edited text back into the password model.
    @Nullable
    private PropertyChangedInverseListener confirmPasswordCallback = new PropertyChangedInverseListener(193) {
        @Override
        public void onChange() {
            // Reads currentField's label and stores it as the confirm password. An edit made while
            // no Password is set is dropped.
            String confirmPassword = currentField.getLabel();
            Password password = PasswordInputBinding.this.mPassword;
            if (password != null) {
                password.setConfirmPassword(confirmPassword);
            }
        }
    };
    @Nullable
    private PropertyChangedInverseListener currentPasswordCallback = new PropertyChangedInverseListener(193) {
        @Override
        public void onChange() {
            String currentPassword = newField.getLabel();
            Password password = PasswordInputBinding.this.mPassword;
            if (password != null) {
                password.setCurrentPassword(currentPassword);
            }
        }
    };
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces that with 0x10. The
     * bits are 0x1 for the Password, 0x2 and 0x4 for the two included inputs, 0x8 for the
     * presenter and 0x10 for the first bind.
     */
    private long mDirtyFlags = -1L;

    public PasswordInputBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PasswordInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3,
            (Button) bindings[2],
            (CredentialInputBinding) bindings[5],
            (CredentialInputBinding) bindings[4],
            (TextView) bindings[7],
            (ScrollView) bindings[6],
            (View) bindings[3]);
        this.submitButton.setTag(null);
        setContainedBinding(this.currentField);
        setContainedBinding(this.newField);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.registerInputLayout = (LinearLayout) bindings[1];
        this.registerInputLayout.setTag(null);
        setRootTag(root);
        this.clickHandler = new PositionClickListener(this, 1);
        // Marks the first bind and also invalidates both included bindings.
        invalidateAll();
    }

    /**
     * Field id 0 means the whole included binding changed. Any other id returns false, so no
     * rebind is scheduled.
     */
    private boolean onCurrentPasswordInputChanged(CredentialInputBinding newField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onConfirmPasswordInputChanged(CredentialInputBinding currentField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onPasswordChanged(Password password, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step. Changes that arrive during the bind set
        // fresh bits and trigger another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Password password = this.mPassword;
        String confirmPassword = null;
        // The 0x11 mask means either the Password changed or this is the first bind. With a null
        // Password both strings stay null.
        long passwordFlags = dirtyFlags & 0x11L;
        String currentPassword;
        if (passwordFlags != 0L && password != null) {
            confirmPassword = password.getConfirmPassword();
            currentPassword = password.getCurrentPassword();
        } else {
            currentPassword = null;
        }

        long initFlags = dirtyFlags & 0x10L;
        // One-time wiring on the first bind: the click listener and both inverse listeners.
        // setBindingInverseListener removes the previously stored listener before it adds the new
        // one.
        if (initFlags != 0L) {
            this.submitButton.setOnClickListener(this.clickHandler);
            ViewDataBinding.setBindingInverseListener(this.currentField, this.currentPasswordBinding, this.confirmPasswordCallback);
            ViewDataBinding.setBindingInverseListener(this.newField, this.confirmPasswordBinding, this.currentPasswordCallback);
        }
        if (passwordFlags != 0L) {
            // The confirm password is shown through currentField's error text and the current
            // password through newField's. These match the fields that the inverse callbacks read
            // back.
            this.currentField.setErrorText(confirmPassword);
            this.newField.setErrorText(currentPassword);
        }
        if (initFlags != 0L) {
            // Recorded only after attaching, so a later call knows which listener to remove.
            this.currentPasswordBinding = this.confirmPasswordCallback;
            this.confirmPasswordBinding = this.currentPasswordCallback;
        }
        // Runs the included bindings now, after their values were set above.
        ViewDataBinding.executeBindingsOn(this.newField);
        ViewDataBinding.executeBindingsOn(this.currentField);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (newField.hasPendingBindings()) {
            return true;
        }
        if (currentField.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Id 97 selects the presenter and id 147 the Password. Any other id returns false, telling
        // the caller the value was not taken.
        boolean variableSet = true;
        if (97 == variableId) {
            setPresenter((ClickGuard) variable);
        }
        else if (147 == variableId) {
            setPassword((Password) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * whichItem is ignored, and a click with no presenter set does nothing.
     */
    @Override
    public final void onItemClick(int whichItem, View v) {
        ClickGuard presenter = this.mPresenter;
        if (presenter != null) {
            presenter.onSingleClick(v);
        }
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing into them, so only the first-bind bit remains. That
        // bit still makes executeBindings reread the Password through the 0x11 mask.
        synchronized (this) {
            this.mDirtyFlags = 0x10L;
        }
        this.newField.invalidateAll();
        this.currentField.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int id, Object data, int sampleId) {
        // Slot 0 is the Password and slots 1 and 2 are the included inputs. Unknown slots return
        // false.
        switch (id) {
            case 0:
                return onPasswordChanged((Password) data, sampleId);
            case 1:
                return onCurrentPasswordInputChanged((CredentialInputBinding) data, sampleId);
            case 2:
                return onConfirmPasswordInputChanged((CredentialInputBinding) data, sampleId);
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable ClickGuard presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setPassword(@Nullable Password password) {
        // Moves observation in slot 0 to the new Password, so change events from a previous one no
        // longer mark this binding dirty.
        updateRegistration(0, password);
        this.mPassword = password;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }
}
