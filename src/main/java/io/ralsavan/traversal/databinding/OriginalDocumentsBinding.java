/*
 * Binds a layout whose one bound expression puts the userName variable into footerText; the other
 * views are only looked up and passed to ProfileDetailsBinding. Construction maps the root's views
 * into a 10-slot array, passes slots 1 to 9 up in the parent's order, clears two lookup tags and
 * calls invalidateAll. setUserName, or setVariable with id 198, stores the name, sets dirty bit
 * 0x1 and requests a rebind. executeBindings then takes and clears the bits under the lock and
 * writes the text when bit 0x1 or 0x2 is set.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class OriginalDocumentsBinding extends ProfileDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 2 to 9 of the bindings array. Slots 0 and 1 are absent, so
     * mapBindings locates the root LinearLayout and footerText by their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rlHeader, 2);
        sViewsWithIds.put(R.id.tvSelect, 3);
        sViewsWithIds.put(R.id.ivIcon, 4);
        sViewsWithIds.put(R.id.elBody, 5);
        sViewsWithIds.put(R.id.rcvDynamic, 6);
        sViewsWithIds.put(R.id.llOriginDocuments, 7);
        sViewsWithIds.put(R.id.tvMsg, 8);
        sViewsWithIds.put(R.id.rvOriginalCnt, 9);
    }
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a new userName and bit 0x2 a full invalidation; the -1 start value is
     * overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public OriginalDocumentsBinding(DataBindingComponent bindingComponent, View root_view) {
        // 10 is the size of the returned array, one past the highest slot, 9, used in
        // sViewsWithIds.
        this(bindingComponent, root_view, ViewDataBinding.mapBindings(bindingComponent, root_view, 10, sIncludes, sViewsWithIds));
    }
    private OriginalDocumentsBinding(DataBindingComponent bindingComponent, View root_view, Object[] bindings) {
        super(bindingComponent, root_view, 0
            , (ExpandableLayout) bindings[5]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[7]
            , (RecyclerView) bindings[6]
            , (RelativeLayout) bindings[2]
            , (RecyclerView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once both tagged views are in the array their lookup tags are no longer needed, so they
        // are reset to null.
        this.mboundView0.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root_view);
        // Sets bit 0x2 so the first pass writes footerText even if setUserName is never called; in
        // that case the text is set from a null name.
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
        // 198 is the same id setUserName passes to notifyPropertyChanged; any other id returns
        // false so the caller knows the variable is not part of this layout.
        if (198 == variableId) {
            setUserName((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, which is enough because bit 0x2 alone passes the 0x3
                // test in executeBindings.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public void setUserName(String UserName) {
        this.mUserName = UserName;
        synchronized(this) {
            // The lock keeps this OR from racing with executeBindings, which reads and zeroes the
            // flags in one locked step.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the same lock means a setter that runs after this point marks a fresh
            // change for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        String userName = mUserName;
        // Example: after construction the flags are 2, and 2 & 3 = 2, so the text is written.
        // After setUserName the flags are 1, and 1 & 3 = 1, so it is written again. With flags 0
        // nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, userName);
        }
    }
}
