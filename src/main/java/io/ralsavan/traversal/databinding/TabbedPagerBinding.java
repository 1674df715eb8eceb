/*
 * Binds a tab layout with a pager: a RelativeLayout root, a toolbar area, a TabLayout and a
 * ViewPager2, found by id. Nothing is observed and no variable is kept, so the dirty word only
 * marks a pending pass. It is 1 after invalidateAll and 0 after executeBindings.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import io.ralsavan.traversal.R;

/**
 * Binding for a tab layout with a pager. It binds no values, so executeBindings() only clears the flags and onFieldChange
 * rejects every change.
 */
public class TabbedPagerBinding extends TabPagerSimpleBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mboundView0;
    private long mDirtyFlags;

    public TabbedPagerBinding(DataBindingComponent bindingComponent, View root) {
        // The array holds four views: the root at index 0 and the three ids mapped in the static
        // block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TabbedPagerBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The views are passed as pager, tabs and toolbar area, the reverse of their indexes 3, 2
        // and 1.
        super(bindingComponent, root, 0, (ViewPager2) views[3], (TabLayout) views[2], (View) views[1]);
        // Every bit is set until the invalidateAll call below replaces the flags with 1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) views[0];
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
        // Any variable id is accepted and ignored, since the class keeps no variables.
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
        // With zero observed slots there is nothing to route here, and false reports no change.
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
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.pager, 3);
    }
}
