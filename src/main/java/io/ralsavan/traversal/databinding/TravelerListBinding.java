/*
 * Binds the contact list screen to an EmergencyContactHandler. The constructor makes two click
 * listeners with this binding as their callback and ids 1 and 2, and the first pass, set off by
 * invalidateAll's bit 0x2, attaches them to the icon and to emptyText. Both clicks return to
 * onItemClick, which hands the clicked view to the current handler's onSingleClick. setViewModel
 * stores the handler, sets bit 0x1 and notifies id 97, but the pass acts only on bit 0x2.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.emergencycontact.ui.EmergencyContactHandler;
import io.ralsavan.traversal.listener.PositionClickListener;

/**
 * my_contact_fragment: the contact list under the toolbar, with the add-contact icon and text,
 * which both hand their clicks to the handler.
 */
public class TravelerListBinding extends ScrollListBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bodyInfo, 3);
        sViewsWithIds.put(R.id.clAddTraveler, 4);
        sViewsWithIds.put(R.id.myContactList, 5);
        sViewsWithIds.put(R.id.toolBarContainer, 6);
        sViewsWithIds.put(R.id.view, 7);
    }

    private final RelativeLayout mRoot;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags = -1L;

    public TravelerListBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root, the icon and emptyText found by tag in slots 1 and 2, and five
        // views found by id in slots 3 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TravelerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (NestedScrollView) bindings[3]
                , (ConstraintLayout) bindings[4]
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[5]
                , (View) bindings[6]
                , (TextView) bindings[2]
                , (View) bindings[7]
        );
        this.icon.setTag(null);
        this.emptyText.setTag(null);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 tell the two views apart, but onItemClick does not use them, so both
        // views lead to the same handler call.
        this.mCallback1 = new PositionClickListener(this, 1);
        this.mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 97 is cast to EmergencyContactHandler; another type throws ClassCastException and any
        // other id returns false.
        if (97 == variableId) {
            setViewModel((EmergencyContactHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(EmergencyContactHandler ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 only causes a pass that clears it; no listener needs replacing, as the
            // handler is read when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so every notice is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the listeners read the handler at click time, so they are attached once
        if ((dirtyFlags & 0x2L) != 0) {
            this.icon.setOnClickListener(mCallback1);
            this.emptyText.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Copying the field once keeps the null check and the call on the same handler; before a
        // handler is set, clicks on either view are dropped.
        EmergencyContactHandler handler = this.mViewModel;
        if (handler != null) {
            handler.onSingleClick(view);
        }
    }
}
