/*
 * Concrete binding for a sort-by popup whose only data variable is a ClickGuard presenter. After
 * mapBindings fills six slots, the constructor passes five of them to SortByPopupBinding and
 * clears their tags. It then creates a PositionClickListener with this binding as callback and id
 * 1, and invalidates. The first rebind attaches that listener to the close button; a click arrives
 * in onItemClick, which forwards the view to whichever presenter is current. Setting the presenter
 * therefore needs only a flag and a change notification, with no view work.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.listener.PositionClickListener.ItemClickCallback;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class ApplyVisaSortByPopupBinding extends SortByPopupBinding implements ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private final View.OnClickListener positionClickListener;
    private long dirtyFlags = -1L;

    /**
     * Slots 2 to 5 are found by view id; slot 0 is the root layout and slot 1 is the close button,
     * which mapBindings finds by its binding tag rather than by an id.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.tvTitle, 2);
        VIEW_IDS.put(R.id.svBody, 3);
        VIEW_IDS.put(R.id.captchaLayout, 4);
        VIEW_IDS.put(R.id.rclistSortBy, 5);
    }

    public ApplyVisaSortByPopupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    private ApplyVisaSortByPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[4], (ImageView) bindings[1], (RecyclerView) bindings[5], (ScrollView) bindings[3], (TextView) bindings[2]);
        this.closeButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Created once and reused; it holds no presenter, so a later presenter change needs no new
        // listener.
        this.positionClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id is not handled and returns false, so the caller knows the variable was not
        // consumed.
        if (97 == variableId) {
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
    public void setPresenter(@Nullable ClickGuard presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 1 marks the presenter as changed; notifyPropertyChanged uses the same id 97 that
            // setVariable accepts.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only bit 2, which invalidateAll sets, attaches the listener. For example,
        // setPresenter(p) after the first rebind leaves flags at 1; 1 & 2 is 0, so nothing runs,
        // and the next click simply reads p.
        if ((dirtyFlags & 2) != 0) {
            this.closeButton.setOnClickListener(this.positionClickListener);
        }
    }

    @Override
    public final void onItemClick(int index, View view) {
        // A null presenter turns the click into a no-op; the index passed in is ignored.
        ClickGuard clickGuard = this.presenter;
        boolean data = clickGuard != null;
        if (data) {
            clickGuard.onSingleClick(view);
        }
    }
}
