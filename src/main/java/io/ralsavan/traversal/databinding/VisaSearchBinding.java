/*
 * Concrete binding for a search screen built on SearchBinding: it maps the inflated layout's views
 * into an array, passes them to the parent, attaches three click listeners once, and forwards each
 * click to the bound ClickGuard state. Dirty bits in dirtyFlags track what needs rebinding.
 * invalidateAll sets the bit that makes executeBindings attach the listeners, while setState and
 * account changes set other bits. onItemClick reads mState at click time, so a new state takes
 * effect on the next click without any view update.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class VisaSearchBinding extends SearchBinding implements PositionClickListener.ItemClickCallback {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view ids to their slots in the bindings array used by the private constructor; slots 0
     * to 3 are not listed here and are filled by mapBindings from the views' binding tags.
     */
    @Nullable
    private static final SparseIntArray viewsById = new SparseIntArray();
    static {
        viewsById.put(R.id.toolBarContainer, 4);
        viewsById.put(R.id.searchView, 5);
        viewsById.put(R.id.separator, 6);
        viewsById.put(R.id.passportListItem, 7);
        viewsById.put(R.id.clAddVisa, 8);
        viewsById.put(R.id.view, 9);
    }

    // listeners
    @Nullable
    private final android.view.View.OnClickListener addVisaListener;
    @Nullable
    private final android.view.View.OnClickListener backListener;
    @Nullable
    private final android.view.View.OnClickListener iconListener;

    // runtime
    private long dirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks root and fills a ten-slot array, one slot for each
     * index 0 to 9 read by the private constructor.
     */
    public VisaSearchBinding(@NonNull final DataBindingComponent bindingComponent,
                          @NonNull final View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsById));

    }

    private VisaSearchBinding(@NonNull final DataBindingComponent bindingComponent,
                              @NonNull final View root,
                              final Object[] bindings) {
        // A localFieldCount of 1 gives one observable slot, which onFieldChange sees as
        // localFieldId 0.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (io.ralsavan.traversal.util.BaseSearchView) bindings[5]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[9]
        );
        // Clears the tags mapBindings read to find these views; setRootTag then ties the root view
        // to this binding.
        this.icon.setTag(null);
        this.container.setTag(null);
        this.title.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // Callback ids 3, 1 and 2 match the cases in onItemClick, and all three cases end in the
        // same onSingleClick call.
        addVisaListener = new PositionClickListener(this, 3);
        backListener = new PositionClickListener(this, 1);
        iconListener = new PositionClickListener(this, 2);
        // Schedules the first bind, which attaches the listeners; it replaces the -1L that
        // dirtyFlags held from field initialization with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so bits set before this call are dropped in favour
                // of 0x4, the bit executeBindings checks to attach listeners.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, including the all-ones value dirtyFlags holds
            // before the constructor calls invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 97 is the only variable id this binding accepts; any other id returns false, so the
        // caller knows the value was not taken.
        if (97 == variableId) {
            setState((ClickGuard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable ClickGuard State) {
        // mState is the field onItemClick reads at click time, so storing it here is enough for
        // clicks to reach the new state.
        this.mState = State;
        synchronized(this) {
            // Bit 0x2 marks the state as changed; executeBindings acts only on 0x4, so the rebind
            // this requests clears the flag without touching the views.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

        @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the single observable slot reserved by the count of 1 passed to the
        // parent; every other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onAccountChanged((io.ralsavan.traversal.model.AccountInformation) object, fieldId);
        }
        return false;
    }
    private boolean onAccountChanged(io.ralsavan.traversal.model.AccountInformation AccountInformation, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1 and returns true, which asks ViewDataBinding to rebind;
            // other ids return false.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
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
            // Copies and clears the flags under the lock, so bits set by another thread during
            // binding stay for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Worked case: after invalidateAll the snapshot is 0x4, so 0x4 & 0x4 is non-zero and the
        // three listeners are set; a later snapshot of 0x2 or 0x1 gives zero and nothing changes.
        if ((dirtyFlags & 0x4L) != 0) {

            // The icon gets id 2, the title id 3 and emptyText id 1.
            this.icon.setOnClickListener(iconListener);
            this.title.setOnClickListener(addVisaListener);
            this.emptyText.setOnClickListener(backListener);
        }
    }

    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        ClickGuard traversalState = mState;
        // mState is copied once, so a setState between the null check and the call cannot swap it
        // out; with a null state every click does nothing.
        boolean traversalStateJavaLangObjectNull = false;



        // Ids 3, 1 and 2 all forward the clicked view to onSingleClick; an unknown id does
        // nothing.
        switch(callbackId) {
            case 3: {
                traversalStateJavaLangObjectNull = (traversalState) != (null);
                if (traversalStateJavaLangObjectNull) {

                    traversalState.onSingleClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                traversalStateJavaLangObjectNull = (traversalState) != (null);
                if (traversalStateJavaLangObjectNull) {

                    traversalState.onSingleClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                traversalStateJavaLangObjectNull = (traversalState) != (null);
                if (traversalStateJavaLangObjectNull) {

                    traversalState.onSingleClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
