/*
 * Holds the views of a notification row without binding any data to them. The public constructor
 * maps six slots, passes the five id'd views to the superclass and keeps the root. invalidateAll
 * then sets bit 1 and requests a rebind, and that pass only resets mDirtyFlags to 0.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;

public class NotificationItemBinding3 extends AbstractNotificationItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps ids to slots 1 to 5. Slot 0 is the root, so mapBindings is asked for six slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.tvStatus, 2);
        sViewsWithIds.put(R.id.tvView, 3);
        sViewsWithIds.put(R.id.btnView, 4);
        sViewsWithIds.put(R.id.tvNumNoti, 5);
    }

    /**
     * Begins with every bit set, so hasPendingBindings is true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
            return variableSet;
    }

    public NotificationItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private NotificationItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the superclass's parameter order, not slot order: the button in
        // slot 4 first, then slots 1, 5, 2 and 3.
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.root = (RelativeLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag links the root to this binding.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private final RelativeLayout root;
}
