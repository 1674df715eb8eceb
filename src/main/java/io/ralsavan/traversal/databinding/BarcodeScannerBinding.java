/*
 * Binds a scanner screen layout that has no bound variables. The public constructor lets
 * ViewDataBinding.mapBindings collect nine views into an array, hands the id'd views to the
 * superclass, keeps the root and calls invalidateAll. Each rebind pass only clears mDirtyFlags, so
 * no view is updated. hasPendingBindings reports true from construction until the first
 * executeBindings runs.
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

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import io.ralsavan.traversal.R;

public class BarcodeScannerBinding extends AbstractBarcodeScannerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the ids use slots 1 to 8.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlHeader, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.tvHeader, 3);
        sViewsWithIds.put(R.id.ivClose2, 4);
        sViewsWithIds.put(R.id.barcode_scanner, 5);
        sViewsWithIds.put(R.id.llFooter, 6);
        sViewsWithIds.put(R.id.tvScanning, 7);
        sViewsWithIds.put(R.id.tvDesc, 8);
    }

    /**
     * Starts with all bits set, so a new binding counts as dirty before its first pass.
     * invalidateAll then sets it to 2, and executeBindings resets it to 0.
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

    public BarcodeScannerBinding(DataBindingComponent bindingComponent, View root) {
        // The count 9 has to be one more than the highest slot in sViewsWithIds, which is 8, so
        // that every mapped view has a place in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9,
                sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private BarcodeScannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (DecoratedBarcodeView) bindings[5]
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[6]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
        );
        this.root = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, then setRootTag marks the root as
        // belonging to this binding.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private final RelativeLayout root;
}
