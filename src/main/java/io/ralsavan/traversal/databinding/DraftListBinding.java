/*
 * Binds a swipe-to-refresh list screen with an empty-state panel. The constructor maps eight views
 * into the superclass fields, and the binding watches a LoadMoreObservable in observable slot 0,
 * whose change notices set dirty bit 0x1. executeBindings clears the bits without writing to any
 * view.
 */
package io.ralsavan.traversal.databinding;

import io.ralsavan.traversal.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.ui.base.LoadMoreObservable;

public class DraftListBinding extends SwipeListBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * All bits are set until the constructor sets 0x4.
     */
    private long mDirtyFlags = -1L;

    public DraftListBinding(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View root) {
        // Eight slots: the root is at 0, and ids from sViewsWithIds fill slots 1 to 7.
        this(component, root, mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }

    private DraftListBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // The count 1 covers the LoadMoreObservable handled as observable slot 0 in onFieldChange.
        super(component, root, 1
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[3]
                , (RecyclerView) bindings[7]
                , (RelativeLayout) bindings[1]
                , (SwipeRefreshLayout) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
        );
        // The root stays a private field here; the other seven views belong to the superclass.
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full refresh and is separate from bit 0x1, which slot 0 changes set.
            mDirtyFlags = 0x4L;
        }
        requestRebind();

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
        // BR.model and BR.presenter route to their setters; any other id returns false, which
        // tells the caller the variable is not in this layout.
        if (BR.model == variableId) {
            setModel((LoadMoreObservable) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((io.ralsavan.traversal.ui.base.ClickGuard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the LoadMoreObservable.
                return onChangeItem((LoadMoreObservable) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(LoadMoreObservable Item, int fieldId) {
        // Only field id 0 marks the binding dirty; any other field id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The whole pass is this reset, after which hasPendingBindings returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void setModel(@Nullable LoadMoreObservable Observable) {

    }

    @Override
    public void setPresenter(@Nullable io.ralsavan.traversal.ui.base.ClickGuard Presenter) {

    }

    static {
        sIncludes = null;
        // These ids place the body, the swipe container, the empty-state views and the list in
        // slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlBody, 1);
        sViewsWithIds.put(R.id.swipeContainer, 2);
        sViewsWithIds.put(R.id.llEmptyView, 3);
        sViewsWithIds.put(R.id.ivEmptyDraft, 4);
        sViewsWithIds.put(R.id.tvEmptyTitle, 5);
        sViewsWithIds.put(R.id.tvEmptyContent, 6);
        sViewsWithIds.put(R.id.rcvList, 7);
    }
}
