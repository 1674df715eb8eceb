package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.d;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import io.ralsavan.traversal.R;

/**
 * Binding for a tab layout with a pager. It binds no values, so I() only clears the flags and e0
 * rejects every change.
 */
public class TabbedPagerBinding extends TabPagerSimpleBinding {
    private static final ViewDataBinding.f_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mboundView0;
    private long mDirtyFlags;

    public TabbedPagerBinding(d bindingComponent, View root) {
        // The count 4 covers slots 0 to 3. The root is at 0, and tabs, pager and toolbar are
        // mapped in the static block.
        this(bindingComponent, root, ViewDataBinding.d0(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TabbedPagerBinding(d bindingComponent, View root, Object[] views) {
        // Each cast index must match its slot below. For example, pager is put at 3 and read as
        // views[3].
        super(bindingComponent, root, 0, (ViewPager2) views[3], (TabLayout) views[2], (View) views[1]);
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
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.pager, 3);
    }
}
