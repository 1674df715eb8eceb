/*
 * Binds a task row to the ETSTaskInfo held in mEtsTaskInfo, and the only value it writes is the
 * task's type display text into messageText. The constructor gets seven mapped views, five of them
 * placed by the id map, passes them to the parent, clears the tags of contentLayout and
 * messageText, and calls invalidateAll. invalidateAll sets bit 0x2 and requests a rebind.
 * executeBindings copies and clears the flags under the lock and writes the text when bit 0x1 or
 * 0x2 is set.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.ETSTaskInfo;

public class EtsTaskItemBinding extends EtsTaskBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlLayout, 2);
        sViewsWithIds.put(R.id.btnTravelerInfo, 3);
        sViewsWithIds.put(R.id.ivStatus, 4);
        sViewsWithIds.put(R.id.btnRemoveInfo, 5);
        sViewsWithIds.put(R.id.view, 6);
    }

    // dirty flags
    private long mDirtyFlags = -1L;

    public EtsTaskItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private EtsTaskItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[5]
                , (Button) bindings[3]
                , (RelativeLayout) bindings[0]
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[2]
                , (TextView) bindings[1]
                , (View) bindings[6]
        );
        this.contentLayout.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing in one locked step keeps any bit a setter sets during this pass
            // for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String etsTaskInfoTypeDisplay = null;
        ETSTaskInfo etsTaskInfo = mEtsTaskInfo;

        // Mask 0x3 takes bit 0x1 or invalidateAll's bit 0x2. A null etsTaskInfo leaves the text
        // null, so messageText is cleared rather than left stale.
        if ((dirtyFlags & 0x3L) != 0) {
            if (etsTaskInfo != null) {
                // read etsTaskInfo.typeDisplay
                etsTaskInfoTypeDisplay = etsTaskInfo.getTypeDisplay();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, etsTaskInfoTypeDisplay);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
