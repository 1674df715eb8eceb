/*
 * Binds a results screen layout. It finds twelve child views by id, passes them to the superclass
 * in a fixed order, and keeps only the RelativeLayout root here. The binding has no variables, so
 * after the constructor invalidates once, every binding pass only clears the dirty flags.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;

public class VisaResultsBinding extends CardListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids map to slots 1 to 12, and the constructor's casts use these numbers. Reordering the
        // map without changing the casts would cast views to the wrong types.
        sViewsWithIds.put(R.id.toolBarContainer, 1);
        sViewsWithIds.put(R.id.svBody, 2);
        sViewsWithIds.put(R.id.cvWarning, 3);
        sViewsWithIds.put(R.id.ivWarning, 4);
        sViewsWithIds.put(R.id.tvWarning, 5);
        sViewsWithIds.put(R.id.ivClose, 6);
        sViewsWithIds.put(R.id.rcVisaResults, 7);
        sViewsWithIds.put(R.id.headerBody, 8);
        sViewsWithIds.put(R.id.tvNumberResults, 9);
        sViewsWithIds.put(R.id.llSortBy, 10);
        sViewsWithIds.put(R.id.tvSortBy, 11);
        sViewsWithIds.put(R.id.ivSortBy, 12);
    }

    private final RelativeLayout rootLayout;
    // Bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public VisaResultsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root at 0 plus the twelve mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private VisaResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not the slot order. For
        // example, slot 3 goes first as the CardView, and slot 1 comes near the end as a plain
        // View.
        super(
                bindingComponent,
                root,
                0,
                (CardView) bindings[3],
                (RelativeLayout) bindings[8],
                (ImageView) bindings[6],
                (ImageView) bindings[12],
                (ImageView) bindings[4],
                (LinearLayout) bindings[10],
                (RecyclerView) bindings[7],
                (ScrollView) bindings[2],
                (View) bindings[1],
                (TextView) bindings[9],
                (TextView) bindings[11],
                (TextView) bindings[5]
        );

        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's binding tag after mapping.
        this.rootLayout.setTag(null);

        // Links this binding to the root view so it can be found from that view.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind, so the pass only resets the flags.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The field starts at -1 (all bits set), but this call replaces it with 1. That keeps
            // hasPendingBindings true until the requested pass clears it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
