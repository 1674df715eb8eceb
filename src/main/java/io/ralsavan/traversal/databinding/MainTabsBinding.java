/*
 * Binding for a screen with a toolbar, a cart text, a TabLayout and a ViewPager2. Construction
 * maps seven slots and hands six of the views to the superclass. No expressions are bound, so
 * executeBindings only clears dirtyFlags, and setVariable accepts only the presenter variable id.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import io.ralsavan.traversal.BR;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class MainTabsBinding extends TabsBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1;

    static {
        // Slots 2 to 6 are found by id. Slot 0 (the root) and slot 1 come from binding tags, which
        // is why only those two views have their tags cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivMenu, 2);
        sViewsWithIds.put(R.id.toolBarContainer, 3);
        sViewsWithIds.put(R.id.tvCart, 4);
        sViewsWithIds.put(R.id.tabs, 5);
        sViewsWithIds.put(R.id.pager, 6);
    }

    public MainTabsBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, sIncludes, sViewsWithIds));
    }

    private MainTabsBinding(@NonNull DataBindingComponent component, @NonNull View view, @Nullable Object[] bindings) {
        // The argument order must follow the superclass constructor, not the slot order; for
        // example, slot 6, the ViewPager2, goes second.
        super(component, view, 0
                , (View) bindings[2]
                , (ViewPager2) bindings[6]
                , (RelativeLayout) bindings[1]
                , (TabLayout) bindings[5]
                , (View) bindings[3]
                , (TextView) bindings[4]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks a full invalidation, and executeBindings resets it to 0.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((ClickGuard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public void setPresenter(@Nullable ClickGuard presenter) {
    }
}
