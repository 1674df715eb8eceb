/*
 * Binds a layout that shows one State's display text in stateText under a LinearLayout root. With
 * no id map, mapBindings finds both views by their binding tags, and the constructor clears those
 * tags and calls invalidateAll. setState, or setVariable with id 189, stores the state, sets dirty
 * bit 0x1 and requests a rebind. executeBindings takes and clears the bits under the lock, reads
 * getDisplay from the state and writes it to the text view.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.model.State;

public class StateDisplayBinding extends StateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because both views in the two-slot array are located by tag, not by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public StateDisplayBinding(DataBindingComponent bindingComponent, View root_view) {
        this(bindingComponent, root_view, ViewDataBinding.mapBindings(bindingComponent, root_view, 2, sIncludes, sViewsWithIds));
    }
    private StateDisplayBinding(DataBindingComponent bindingComponent, View root_view, Object[] bindings) {
        super(bindingComponent, root_view, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stateText.setTag(null);
        setRootTag(root_view);
        // Sets bit 0x2, so the first pass writes stateText even before any state is given; with no
        // state it writes null.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 189 is the id setState reports through notifyPropertyChanged.
        if (189 == variableId) {
            setState((State) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 is enough on its own, because executeBindings tests 0x3.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void setState(State state) {
        this.mState = state;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(189);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String stateDisplay = null;
        // The field is read once after the flags are taken, so a setState racing with this pass
        // sets 0x1 again and gets its own later pass.
        State state = mState;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null state leaves stateDisplay null instead of throwing, and that null is what
                // the text view receives.
                if (state != null) {
                    stateDisplay = state.getDisplay();
                }
        }
        // Example: setState(s) makes the flags 1, and 1 & 3 = 1, so stateText shows
        // s.getDisplay(); after setState(null) it is set from null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.stateText, stateDisplay);
        }
    }
}
