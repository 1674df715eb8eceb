/*
 * Binds a tabbed search layout: a pager, a tab strip, a search view and a title whose clicks go to
 * a ClickGuard presenter. Construction maps nine views, passes them to TabsBinding, creates one
 * PositionClickListener and calls invalidateAll. That sets dirty bit 0x2, so the next
 * executeBindings attaches the listener to tabTitle. On a click, onItemClick reads mPresenter at
 * that moment and calls onSingleClick on it when it is not null.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.BaseSearchView;

public class SearchTabsBinding extends TabsBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for slots 2 to 8; slots 0 and 1, tabContainer and tabTitle, are located by their binding
     * tags, which are cleared after mapping.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolBarContainer, 2);
        sViewsWithIds.put(R.id.rlHeader, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.searchView, 5);
        sViewsWithIds.put(R.id.search, 6);
        sViewsWithIds.put(R.id.tabs, 7);
        sViewsWithIds.put(R.id.pager, 8);
    }
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public SearchTabsBinding(DataBindingComponent bindingComponent, View root_view) {
        // 9 is the array size, one past slot 8, the highest index used.
        this(bindingComponent, root_view, ViewDataBinding.mapBindings(bindingComponent, root_view, 9, sIncludes, sViewsWithIds));
    }
    private SearchTabsBinding(DataBindingComponent bindingComponent, View root_view, Object[] bindings) {
        // 0 means this layout observes no fields, which is why onFieldChange always returns false.
        super(bindingComponent, root_view, 0
            , (ViewPager2) bindings[8]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[6]
            , (BaseSearchView) bindings[5]
            , (TabLayout) bindings[7]
            , (View) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        this.tabContainer.setTag(null);
        this.tabTitle.setTag(null);
        setRootTag(root_view);
        // callbacks
        mCallback1 = new PositionClickListener(this, 1);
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
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 2 is the only bit executeBindings tests, so invalidation always leads to the
                // listener being set again.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 2, and 2 & 2 = 2, so tabTitle gets mCallback1;
        // after a pass with flags 0 the listener already attached stays in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tabTitle.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The position argument is not consulted, since only one listener exists; reading
        // mPresenter here rather than at bind time means a presenter assigned after binding still
        // receives clicks.
        ClickGuard presenter = mPresenter;

        boolean PresenterJavaLangObjectNull = false;

        PresenterJavaLangObjectNull = (presenter) != (null);
        if (PresenterJavaLangObjectNull) {
            presenter.onSingleClick(view);
        }
    }
}
