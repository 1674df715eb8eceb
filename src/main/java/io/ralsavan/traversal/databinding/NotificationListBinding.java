package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.d;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.ralsavan.traversal.R;

/**
 * Binding for a refreshable notification list. It binds no values, so I() only clears the flags
 * and e0 rejects every change.
 */
public class NotificationListBinding extends RecyclerRefreshBinding {

    private static final ViewDataBinding.f_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    public NotificationListBinding(d bindingComponent, View root) {
        // The count 5 covers slots 0 to 4. The root is at 0, and the rest are mapped by id in the
        // static block.
        this(bindingComponent, root, ViewDataBinding.d0(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NotificationListBinding(d bindingComponent, View root, Object[] views) {
        // Each cast index must equal the slot put for that id below. For example, swipeContainer
        // is put at 2 and read as views[2].
        super(bindingComponent, root, 0, (RecyclerView) views[3], (SwipeRefreshLayout) views[2], (View) views[1], (TextView) views[4]);
        // Every bit is set until the a0() call below resets the flags to 1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) views[0];
        this.mboundView0.setTag(null);
        m0(root);
        a0();
    }

    @Override
    public boolean Z() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void a0() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        i0();
    }

    @Override
    protected boolean e0(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void I() {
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
