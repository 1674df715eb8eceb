/*
 * Binds a refreshable notification list: a RelativeLayout root, a toolbar area, a
 * SwipeRefreshLayout, a RecyclerView and an empty-state text, found by id. It has no variables and
 * observes nothing, so the dirty word only signals a pending pass. invalidateAll sets it to 1, and
 * executeBindings resets it to 0 without touching any view.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.ralsavan.traversal.R;

/**
 * Binding for a refreshable notification list. It binds no values, so executeBindings() only clears the flags
 * and onFieldChange rejects every change.
 */
public class NotificationListBinding extends RecyclerRefreshBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    public NotificationListBinding(DataBindingComponent bindingComponent, View root) {
        // The array holds five views: the root at index 0 and the four ids from the static block
        // at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NotificationListBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The superclass order is list, refresh container, toolbar area and then tvEmpty, not the
        // index order 1 to 4.
        super(bindingComponent, root, 0, (RecyclerView) views[3], (SwipeRefreshLayout) views[2], (View) views[1], (TextView) views[4]);
        // Every bit is set until the invalidateAll() call below resets the flags to 1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) views[0];
        // The tag is cleared once mapBindings has located the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any variable id is accepted and ignored, since there are no variables to store.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed slots were given to the superclass, so false simply reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 1);
        sViewsWithIds.put(R.id.swipeContainer, 2);
        sViewsWithIds.put(R.id.rcvNotifications, 3);
        sViewsWithIds.put(R.id.tvEmpty, 4);
    }
}
