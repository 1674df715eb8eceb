/*
 * Binds the main tab screen: a JPTabBar, a CustomViewPager and two plain views under a
 * RelativeLayout root. It accepts one variable, the container handler, through setVariable, and
 * observes no fields. The only work at bind time is setting the tab bar's text size, driven by bit
 * 2, which invalidateAll sets.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jpeng.jptabbar.JPTabBar;

import io.ralsavan.traversal.BR;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.ui.maincontainer.MainContainerHandler;
import io.ralsavan.traversal.util.CustomViewPager;

public class MainTabBinding extends MainContainerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    /**
     * MainTabBinding Constructor
     */
    public MainTabBinding(@NonNull DataBindingComponent bindingComp,
                          @NonNull View view) {
        // Five slots: the root is in 0 and the tab bar in 1, while viewPager, shadow and separator
        // take 2 to 4 by id.
        this(bindingComp, view,
                ViewDataBinding.mapBindings(bindingComp, view, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Creates MainTabBinding view and sets initial data
     *
     * @param bindingComp The dependency mapping
     * @param view        The view to bind
     * @param bindings    Array of views and indices
     */
    private MainTabBinding(@NonNull DataBindingComponent bindingComp,
                           @NonNull View view,
                           @NonNull Object[] bindings) {
        super(bindingComp,
                view,
                0,
                (RelativeLayout) bindings[0],
                (View) bindings[4],
                (View) bindings[3],
                (JPTabBar) bindings[1],
                (CustomViewPager) bindings[2]);

        // Every bit stays set until invalidateAll narrows the flags to bit 2, the only bit
        // executeBindings tests.
        mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.tabBar.setTag(null);

        setRootTag(view);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean dirty = mDirtyFlags != 0;
            return dirty;
        }
    }

    /**
     * Only BR.containerHandler is accepted, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.containerHandler == variableId) {
            setContainerHandler((MainContainerHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContainerHandler(@Nullable MainContainerHandler containerHandler) {

    }

    @Override
    protected boolean onFieldChange(int localFieldId,
                                    Object object,
                                    int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Text size 10 is applied only on a full refresh, since only invalidateAll sets bit 2.
        if ((dirtyFlags & 0x2L) != 0) {
            tabBar.setTabTextSize(10);
        }
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.shadow, 3);
        sViewsWithIds.put(R.id.separator, 4);
    }

}
