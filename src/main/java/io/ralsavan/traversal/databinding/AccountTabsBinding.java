/*
 * Binds a tab screen of six views (container, toolbar area, header text, inner container, tab
 * strip and pager) and hands them to the superclass in that constructor order. No values are
 * written to views; the dirty-flag word only records whether a rebind pass is pending. setVariable
 * accepts a presenter, and observed slot 0 routes AccountInformation changes to
 * onChangeInformation, which marks the binding dirty. executeBindings then clears the flags.
 */
package io.ralsavan.traversal.databinding;

import io.ralsavan.traversal.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.AccountInformation;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class AccountTabsBinding extends TabPagerBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Filled in the static block with the five id-to-index pairs that mapBindings uses to place
     * views at indexes 1 to 5.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public AccountTabsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and returns an array sized by the 6 here; includes are null,
        // so no nested layout bindings are created.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AccountTabsBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The 1 tells the superclass there is one observed slot, which onFieldChange handles as
        // case 0.
        super(bindingComponent, root, 1, (RelativeLayout) views[0], (ViewPager2) views[5], (RelativeLayout) views[3], (TabLayout) views[4], (View) views[1], (TextView) views[2]);
        // Every bit is set, so the binding reads as dirty until the invalidateAll() call below replaces the
        // flags.
        this.mDirtyFlags = -1;
        // The tag is cleared once mapBindings has located the view.
        this.tabContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The read happens under the same lock the flag writers use, so a bit set on another
        // thread is seen here.
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the presenter id is accepted; any other id returns false, so the caller learns this
        // layout has no such variable.
        if (BR.presenter == variableId) {
            setPresenter((ClickGuard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Nothing else in this class sets 0x4, so its only effect is to make the flags nonzero
            // and let the next pass run.
            this.mDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                // Only slot 0 is handled; other slot ids report that nothing changed.
                return this.onChangeInformation((AccountInformation)object, fieldId);
            default:
                return false;
        }
    }

    // The layout binds no values from the view model.
    @Override
    public void setPresenter(ClickGuard viewModel) {
    }

    private boolean onChangeInformation(AccountInformation information, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // executeBindings() tests no bit, so this only makes hasPendingBindings() report work and leads to a pass that
                // writes nothing.
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are zeroed under the lock, so a change that arrives after this point sets its
        // bit again and is kept for the next pass.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 1);
        sViewsWithIds.put(R.id.tvHeader, 2);
        sViewsWithIds.put(R.id.rlContainer, 3);
        sViewsWithIds.put(R.id.tabs, 4);
        sViewsWithIds.put(R.id.pager, 5);
    }
}
