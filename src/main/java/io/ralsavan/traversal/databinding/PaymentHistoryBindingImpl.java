/*
 * Shows or hides a progress bar according to a LoadMoreObservable's loading state. setListState
 * registers the observable at local field 0, so its notifications come back through onFieldChange
 * to onChangeState. A whole-object change marks 0x1, field id 130 marks 0x2, and invalidateAll
 * uses 0x4. When any of these bits is set, executeBindings reads isLoading() and sets the bar
 * VISIBLE or GONE.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.ui.base.LoadMoreObservable;

public class PaymentHistoryBindingImpl extends SwipeListBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // views
    private final android.widget.ProgressBar progressBar;


    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.ralsavan.traversal.R.id.emptyView, 2);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.tvEmpty, 3);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.swipeContainer, 4);
        // Ids fill slots 2–5. Slot 0 (header) and slot 1 (progress bar) have no id entry, and
        // mapBindings sizes the array to 6.
        sViewsWithIds.put(io.ralsavan.traversal.R.id.rvPaymentHistoryList, 5);
    }

    public PaymentHistoryBindingImpl(final DataBindingComponent bindingComponent, 
            final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PaymentHistoryBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 1 is the local field count, reserving the single observed slot that setListState
        // registers at index 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.header.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((io.ralsavan.traversal.ui.base.LoadMoreObservable) object, fieldId);
        }
        return false;
    }

    private boolean onChangeState(io.ralsavan.traversal.ui.base.LoadMoreObservable ViewModel, int fieldId) {
        // Field id 0 signals a whole-object change. Any id other than 0 or 130 returns false and
        // requests no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
                }
            case 130: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
                }
            }
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int localFieldStateIsLoadingViewVISIBLEViewGONE = 0;
        // localize variables for thread safety
        // state.loading
        boolean stateLoading = false;
        // state != null
        boolean localFieldStateIsLoading = false;
        io.ralsavan.traversal.ui.base.LoadMoreObservable state = this.mState;

        if ((dirtyFlags & 0x7L) != 0) {
            // A null state leaves stateLoading false, so the bar is GONE. Example: isLoading()
            // true marks 0x10 and yields VISIBLE.
            localFieldStateIsLoading = (state) != (null);
            if (localFieldStateIsLoading) {
                stateLoading = state.isLoading();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(stateLoading) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // read state.loading ? View.VISIBLE : View.GONE
            localFieldStateIsLoadingViewVISIBLEViewGONE = ((stateLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x7L) != 0) {
            this.progressBar.setVisibility(localFieldStateIsLoadingViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 129 routes to setListState, which notifies with the same id. Other ids return false.
        if (129 == variableId) {
            setListState((LoadMoreObservable) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setListState(LoadMoreObservable State) {
        // The observable is registered before it is stored, so later changes on it mark 0x1 or 0x2
        // through onChangeState.
        this.updateRegistration(0, State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
