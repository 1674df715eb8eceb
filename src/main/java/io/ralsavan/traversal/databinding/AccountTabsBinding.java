package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.d;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.AccountInformation;
import io.ralsavan.traversal.ui.base.ClickGuard;

/**
 * Binding for a tab layout with a pager. The only observed object is an AccountInformation, and
 * nothing from it is written to the views.
 */
public class AccountTabsBinding extends TabPagerBinding3 {

    private static final ViewDataBinding.f_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public AccountTabsBinding(d bindingComponent, View root) {
        // The count 6 covers view slots 0 to 5. Slot 0 is the root, and slots 1 to 5 are the ids
        // put in the static block.
        this(bindingComponent, root, ViewDataBinding.d0(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AccountTabsBinding(d bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 1, (RelativeLayout) views[0], (ViewPager2) views[5], (RelativeLayout) views[3], (TabLayout) views[4], (View) views[1], (TextView) views[2]);
        // Every bit is set, so the binding reads as dirty until the a0() call below replaces the
        // flags.
        this.mDirtyFlags = -1;
        this.rlMain.setTag(null);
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
            // 4 is the full-refresh bit. It is kept apart from bit 1, which onChangeInformation
            // sets.
            this.mDirtyFlags = 4L;
        }

        i0();
    }

    @Override
    protected boolean e0(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeInformation((AccountInformation)object, fieldId);
            default:
                return false;
        }
    }

    // The layout binds no values from the view model.
    @Override
    public void setViewModel(ClickGuard viewModel) {
    }

    private boolean onChangeInformation(AccountInformation information, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // I() tests no bit, so this only makes Z() report work and leads to a pass that
                // writes nothing.
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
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
        sViewsWithIds.put(R.id.tvHeader, 2);
        sViewsWithIds.put(R.id.rlContainer, 3);
        sViewsWithIds.put(R.id.tabs, 4);
        sViewsWithIds.put(R.id.pager, 5);
    }
}
