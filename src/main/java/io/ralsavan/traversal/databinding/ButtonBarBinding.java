/*
 * Binds a form layout made of a text input, a save button, a cancel button and an error text. Its
 * state is a dirty-flag bitmask: each setter stores its value, ORs in its bit, notifies its
 * property id and requests a rebind. executeBindings later copies and clears the mask and updates
 * only the views whose bits are set. Clicks on the two buttons go through PositionClickListener
 * into onItemClick, which passes the parent binding and Pods to the ClickGuard view model. The
 * parent binding is observed through registration slot 0, so its changes also mark this binding
 * dirty.
 */
package io.ralsavan.traversal.databinding;

import io.ralsavan.traversal.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.BaseTextInputEditText;

public class ButtonBarBinding extends PodsFormBinding2 implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // tvError has no binding expression, so it is looked up by id into slot 4 of the bindings
        // array; slots 0 to 3 are the bound views handed to the super constructor below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvError, 4);
    }
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;

    /**
     * The -1 (all bits set) lasts only until the constructor's invalidateAll replaces it with
     * 0x40.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private String message;

    public ButtonBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the length of the bindings array, which covers slots 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ButtonBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, which matches the single registration
        // slot 0 used by setParentBinding.
        super(bindingComponent, root, 1
                , (Button) bindings[1]
                , (Button) bindings[3]
                , (FrameLayout) bindings[0]
                , (BaseTextInputEditText) bindings[2]
                , (TextView) bindings[4]
        );
        // The tags are cleared once mapping is done, so the views no longer carry the markers that
        // mapBindings read.
        this.cancelButton.setTag(null);
        this.saveButton.setTag(null);
        this.contentFrame.setTag(null);
        this.inputText.setTag(null);
        // Stores this binding on the root view so that the root can be mapped back to its binding
        // later.
        setRootTag(root);
        // These positions are what onItemClick switches on: executeBindings gives mCallback1
        // (position 2) to saveButton and mCallback2 (position 1) to cancelButton.
        this.mCallback1 = new PositionClickListener(this, 2);
        this.mCallback2 = new PositionClickListener(this, 1);
        // Sets the flags to 0x40 alone and schedules the first pass. Because 0x40 also falls
        // inside the 0x44 and 0x50 masks, that first pass sets the input text and the save button
        // state as well as the listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Setters and executeBindings all lock on this, so the check sees either the old mask or
        // the new mask, never a half-written update.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each known id is routed to its typed setter with a cast. An unknown id returns false,
        // which tells the caller that this layout does not use that variable.
        if (88 == variableId) {
            setPods((Pods) variable);
        }
        else if (21 == variableId) {
            setParentBinding((PodsFormBinding2) variable);
        }
        else if (97 == variableId) {
            setViewModel((ClickGuard) variable);
        }
        else if (73 == variableId) {
            setEnabled((boolean) variable);
        }
        else if (195 == variableId) {
            setLabel((String) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: any pending bits are dropped, because 0x40 alone
            // already matches every branch in executeBindings.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the parent binding, is observed. Changes reported for any other
        // field return false.
        switch (localFieldId) {
            case 0 :
                return onChangeParentBinding((PodsFormBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeParentBinding(PodsFormBinding2 ParentBinding, int fieldId) {
        // Only field id 0 sets bit 0x1. Any other property change on the parent returns false and
        // leaves the flags untouched.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public void setPods(@Nullable Pods Pods) {
        // mPods is read only when a click happens in onItemClick, so a new value applies to the
        // next click even before any rebind.
        this.mPods = Pods;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    @Override
    public void setParentBinding(@Nullable PodsFormBinding2 ParentBinding) {
        // updateRegistration stops observing the previous parent and starts observing the new one,
        // whose changes then arrive at onFieldChange with local field 0.
        updateRegistration(0, ParentBinding);
        this.mParentBinding = ParentBinding;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ClickGuard ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean Enabled) {
        // Bit 0x10 together with the full-rebind bit 0x40 makes up the 0x50 mask that controls
        // saveButton's enabled state.
        this.mEnabled = Enabled;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setLabel(String Message) {
        // The label is kept in message and written into inputText. For example, setLabel("abc")
        // ORs in 0x4; since 0x4 is inside the 0x44 mask, the next pass sets inputText to "abc".
        this.message = Message;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(195);
        super.requestRebind();
    }

    @Override
    public void setTitle(String Title) {

    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A setter that runs during the pass then
        // sets fresh bits that the next pass picks up, so no update is lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String message =  this.message;
        boolean enabled =  this.mEnabled;
        boolean viewEnabledBooleans = false;

        // Example: setEnabled(true) sets 0x10, which lies inside 0x50, so viewEnabledBooleans
        // becomes false and saveButton is disabled. When neither bit is set, saveButton keeps its
        // current state.
        if ((dirtyFlags & 0x50L) != 0) {
            viewEnabledBooleans = !enabled;
        }
        if ((dirtyFlags & 0x44L) != 0) {

            TextViewBindingAdapter.setText(this.inputText, message);
        }
        // Listeners are attached only on a full rebind, because both callbacks are final and never
        // change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.cancelButton.setOnClickListener(mCallback2);
            this.saveButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.saveButton.setEnabled(viewEnabledBooleans);
        }
    }
    @Override
    public final void onItemClick(int position, View view) {
        Pods Pods = this.mPods;
        ClickGuard ViewModel = this.mViewModel;
        PodsFormBinding2 ParentBinding = this.mParentBinding;

        switch (position) {
            case 1: {

                if (ViewModel != null) {
                    ViewModel.onSingleClickWithBinding(view, ParentBinding, Pods);
                }
                break;
            }
            case 2: {

                if (ViewModel != null) {
                    ViewModel.onSingleClickWithBinding(view, ParentBinding, Pods);
                }
                break;
            }
        }
    }
}
