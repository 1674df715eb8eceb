/*
 * Holds the views of a price breakdown screen and binds no data. The constructor maps eight view
 * slots into the superclass, and executeBindings only clears mDirtyFlags.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PriceBreakdownBindingImpl extends DetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // views
    private final android.widget.RelativeLayout rootLayout;


    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.ralsavan.traversal.R.id.close, 1);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.svBody, 2);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.tvTitle, 3);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.rvPriceBreakDown, 4);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.tvTotalPrice, 5);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.tvTotalPriceValue, 6);
        // Ids fill slots 1–7 and slot 0 is the root layout. The constructor hands slots 7, 1, 4,
        // 2, 3, 5 and 6 to the superclass in that order.
        sViewsWithIds.put(io.ralsavan.traversal.R.id.btnNext, 7);
    }

    public PriceBreakdownBindingImpl(final DataBindingComponent bindingComponent, 
            final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PriceBreakdownBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange has no
        // cases and returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This clears the 0x1 set by invalidateAll, so hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // No variables exist; every id is reported as set while nothing is stored.
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
