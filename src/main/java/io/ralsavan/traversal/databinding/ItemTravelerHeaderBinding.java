/*
 * Binds a header item that holds a progress bar, a list and three text views, and routes clicks on
 * one text view to a ClickGuard handler. The constructor maps seven slots and passes all of them
 * to the superclass; slots 0 and 1 are reached through binding tags, which it clears.
 * invalidateAll sets bit 0x2, so the first executeBindings attaches mCallback to that text view.
 * setHandler only sets bit 0x1, because onItemClick reads the handler at click time.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class ItemTravelerHeaderBinding extends ProgressListBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 are found by tag, not by id, so they are not listed.
        sViewsWithIds.put(R.id.rlHeader, 2);
        sViewsWithIds.put(R.id.tvTravelerName, 3);
        sViewsWithIds.put(R.id.tvCompleteSection, 4);
        sViewsWithIds.put(R.id.progressbar, 5);
        sViewsWithIds.put(R.id.resultList, 6);
    }

    private final View.OnClickListener mCallback;
    private long mDirtyFlags; //used to keep track of bindings

    public ItemTravelerHeaderBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7,
                sIncludes, sViewsWithIds));
    }

    private ItemTravelerHeaderBinding(DataBindingComponent bindingComponent, View view,
                                      Object[] bindings) {
        // Zero observed bindings, so onFieldChange has nothing to handle.
        super(bindingComponent, view, 0
                , (ProgressBar) bindings[5]
                , (RecyclerView) bindings[6]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[1]);

        // Every bit is set until invalidateAll narrows it to 0x2.
        mDirtyFlags = -1L;

        // Clears the binding tags on the two tagged views now that mapping is done.
        this.contentLayout.setTag(null);
        this.thirdText.setTag(null);
        // Ties the root to this binding; the click listener built next must exist before
        // invalidateAll schedules the pass that attaches it.
        setRootTag(view);
        //clickListener implementation
        mCallback = new PositionClickListener(this, 1);
        invalidateAll(); //necessary to enable binding
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only the full-rebind bit attaches the listener. For example, after invalidateAll and
        // setHandler the flags are 0x3, and 0x3 & 0x2 is non-zero, so it is attached; a later
        // setHandler alone leaves 0x1 and skips this step.
        if ((dirtyFlags & 0x2L) != 0) {

            this.thirdText.setOnClickListener(mCallback);

        }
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
        // Variable id 97 is the only one accepted; any other id returns false.
        if (97 == variableId) {
            setHandler((ClickGuard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int position, View clicked) {
        ClickGuard handler = mHandler;

        if ((handler != null ? 1 : 0) != 0) {
            handler.onSingleClick(clicked);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setHandler(ClickGuard handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
}
