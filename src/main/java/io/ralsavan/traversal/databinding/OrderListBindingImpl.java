/*
 * Binds a booking list layout: a list-state observable drives the visibility of a progress bar and
 * an action button, and taps on the button reach a click-guard view model. Setters and observable
 * callbacks only OR bits into the shared dirtyFlags mask under the object lock and request a
 * rebind. executeBindings later takes and clears that mask in one step and updates only the views
 * whose bits are set. The constructor's invalidateAll gives the first pass the bit that sets up
 * every view.
 */
package io.ralsavan.traversal.databinding;

public class OrderListBindingImpl extends BookingListBinding implements io.ralsavan.traversal.listener.PositionClickListener.ItemClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps view IDs to slots in the bindings array; slots 0 to 4 are not listed here and come from
     * the views' binding tags, which the constructor clears afterwards.
     */
    private static final android.util.SparseIntArray VIEWS_WITH_IDS = new android.util.SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(io.ralsavan.traversal.R.id.ivMenu, 5);
        VIEWS_WITH_IDS.put(io.ralsavan.traversal.R.id.toolBarContainer, 6);
        VIEWS_WITH_IDS.put(io.ralsavan.traversal.R.id.tvTitle, 7);
        VIEWS_WITH_IDS.put(io.ralsavan.traversal.R.id.swipeContainer, 8);
        VIEWS_WITH_IDS.put(io.ralsavan.traversal.R.id.emptyView, 9);
        VIEWS_WITH_IDS.put(io.ralsavan.traversal.R.id.ivIcon, 10);
        VIEWS_WITH_IDS.put(io.ralsavan.traversal.R.id.tvEmpty, 11);
        VIEWS_WITH_IDS.put(io.ralsavan.traversal.R.id.emptyText, 12);
        VIEWS_WITH_IDS.put(io.ralsavan.traversal.R.id.order_list, 13);
    }
    // views
    private final android.widget.ProgressBar progressBar;
    private final android.widget.Button actionButton;
    // listeners
    private final android.view.View.OnClickListener clickCallback;

    public OrderListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Fourteen is the size of the bindings array, covering slots 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, INCLUDES, VIEWS_WITH_IDS));
    }
    private OrderListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the number of tracked observables; local field id 0 is the list state
        // registered in setListState.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        this.button.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.actionButton = (android.widget.Button) bindings[4];
        this.actionButton.setTag(null);
        this.emptyView.setTag(null);
        this.loadingView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new io.ralsavan.traversal.listener.PositionClickListener(this, 1);
        // Replaces the all-ones starting mask with the single full-refresh bit.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        io.ralsavan.traversal.ui.base.ClickGuard viewModel = this.viewModel;
        // localize variables for thread safety
        boolean viewModelNotNull = (viewModel) != (null);
        // A tap that arrives before any view model is set is dropped.
        if (viewModelNotNull) {
            viewModel.onSingleClick(view);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment rather than OR, because 0x20 falls inside every mask
            // executeBindings tests, so any other pending bits add nothing.
            this.dirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including 0x2 from setViewModel.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (97 == variableId) {
            setViewModel((io.ralsavan.traversal.ui.base.ClickGuard) variable);
        }
        else if (129 == variableId) {
            setListState((io.ralsavan.traversal.ui.base.LoadMoreObservable) variable);
        }
        else if (io.ralsavan.traversal.BR.isLoading == variableId) {
            setLoading((boolean) variable);
        }
        else {
            // False tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListState(io.ralsavan.traversal.ui.base.LoadMoreObservable TravelerList) {
        // Registers the observable as local field id 0, so its property changes arrive in
        // onFieldChange.
        updateRegistration(0, TravelerList);
        this.travelerList = TravelerList;
        synchronized(this) {
            // Bit 0x1 is in both the 0x29 and 0x31 masks, so a new list state refreshes both
            // views.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    @Override
    public void setLoading(boolean isLoading) {
    }
    @Override
    public void setViewModel(@androidx.annotation.Nullable io.ralsavan.traversal.ui.base.ClickGuard ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in none of executeBindings' masks; onItemClick reads the field directly
            // instead.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field id 0 is registered; any other id returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((io.ralsavan.traversal.ui.base.LoadMoreObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(io.ralsavan.traversal.ui.base.LoadMoreObservable ViewModel, int fieldId) {
        // Field id 0 means every property changed, so it sets the same bit as a new list state.
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 130) {
            synchronized(this) {
                    this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 128) {
            synchronized(this) {
                    this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask together means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelIsErrFIsLoadIsLoadVisibleInt = 0;
        int viewModelIsErrFIsLoadVisibleInt = 0;
        boolean viewModelIsLoa = false;
        boolean viewModelIsError = false;
        // This local holds the list state, not the click view model. When it is null, both
        // booleans stay false and both views become GONE.
        io.ralsavan.traversal.ui.base.LoadMoreObservable viewModel = this.travelerList;

        // 0x39 is the union of the two masks below, so the reads are skipped when only 0x2 is set.
        if ((dirtyFlags & 0x39L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                if(viewModel != null) {
                    // read ViewModel.isError
                    viewModelIsError = viewModel.isError();
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelIsError) {
                            // Bits 0x100 to 0x800 go only into the local copy and are not tested
                            // again.
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read (ViewModel.isError) ? (View.VISIBLE) : (View.GONE)
                viewModelIsErrFIsLoadIsLoadVisibleInt = (viewModelIsError)?(android.view.View.VISIBLE):(android.view.View.GONE);
            }
            // Example: after invalidateAll the mask is 0x20, and 0x20 & 0x29 is nonzero, so
            // isLoading is read.
            if ((dirtyFlags & 0x29L) != 0) {
                if(viewModel != null) {
                    // read ViewModel.isLoading
                    viewModelIsLoa = viewModel.isLoading();
                }
                if((dirtyFlags & 0x29L) != 0) {
                    if(viewModelIsLoa) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read (ViewModel.isLoading) ? (View.VISIBLE) : (View.GONE)
                viewModelIsErrFIsLoadVisibleInt = (viewModelIsLoa)?(android.view.View.VISIBLE):(android.view.View.GONE);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only on a full invalidation, so the listener is attached once after
            // construction and again after any later invalidateAll.
            this.button.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The progress bar follows isLoading.
            this.progressBar.setVisibility(viewModelIsErrFIsLoadVisibleInt);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The action button follows isError.
            this.actionButton.setVisibility(viewModelIsErrFIsLoadIsLoadVisibleInt);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
