/*
 * Binds a list screen: a CoordinatorLayout root plus a header text, close icon, title text,
 * RecyclerView and next button, each looked up by id and handed to the superclass. No variables or
 * observed fields exist, so the dirty word only records that a pass is due. invalidateAll sets it
 * to 1, hasPendingBindings reports it and executeBindings clears it without writing to any view.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;

/**
 * Binding for a list with a header, close icon and next button. It binds no values, so executeBindings() only
 * clears the flags and onFieldChange rejects every change.
 */
public class DynamicListBinding extends RecyclerButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final CoordinatorLayout mboundView0;
    private long mDirtyFlags;

    public DynamicListBinding(DataBindingComponent bindingComponent, View root) {
        // The array holds six views: the root at index 0 and the five ids mapped in the static
        // block at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DynamicListBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Views are passed in the superclass's parameter order, not index order: the button at
        // index 5 comes first and the header at index 1 comes fourth.
        super(bindingComponent, root, 0, (Button) views[5], (ImageView) views[2], (RecyclerView) views[4], (TextView) views[1], (TextView) views[3]);
        // Every bit is set until the invalidateAll call below replaces the flags with 1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (CoordinatorLayout) views[0];
        // The tag is cleared once mapBindings has found the root.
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
        // Any variable id is accepted and ignored, as the class holds no variables.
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
        // The superclass was given zero observed slots, so false here just reports that nothing
        // changed.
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
        // These ids fill indexes 1 to 5; the root at index 0 needs no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvHeader, 1);
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.rcvDynamic, 4);
        sViewsWithIds.put(R.id.btnNext, 5);
    }
}
