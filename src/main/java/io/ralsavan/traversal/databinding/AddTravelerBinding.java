/*
 * Binds an add-traveler layout: it maps the root view tree into ten view slots, hands most of them
 * to the SearchResultsBinding6 base, and sends clicks on the image and text views to a ClickGuard
 * handler. All state that changes is one dirty-flag word, read and written only while synchronized
 * on the instance. setHandler and invalidateAll set bits in it and request a rebind.
 * executeBindings takes the word, clears it, and then touches views. Both click listeners are
 * PositionClickListener instances built with this binding as callback and with ids 1 and 2, which
 * onItemClick switches on.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.BaseSearchView;

public class AddTravelerBinding extends SearchResultsBinding6 implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives layout ids slots 3 to 9 of the bindings array; slots 0 to 2 are not in this table.
     */
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final RelativeLayout mRoot;
    /**
     * Bit 0x1 marks a handler change and bit 0x2 marks a full invalidation; executeBindings tests
     * only 0x2.
     */
    private long mDirtyFlags;

    public AddTravelerBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the slot count, matching indices 0 to 9 read by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AddTravelerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[4], (ConstraintLayout) bindings[8], (ImageView) bindings[1], (RecyclerView) bindings[7], (BaseSearchView) bindings[5], (View) bindings[6], (View) bindings[3], (TextView) bindings[2], (View) bindings[9]);
        // Starts with every bit set until invalidateAll below narrows the word to 0x2.
        this.mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        this.imageView.setTag(null);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.textView.setTag(null);
        this.setRootTag(root);
        // The listeners are built after the super call so they can take this as their callback;
        // positions 1 and 2 choose the case in onItemClick.
        this.mCallback1 = new PositionClickListener(this, 1);
        this.mCallback2 = new PositionClickListener(this, 2);
        // Schedules the first binding pass, which attaches both click listeners.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the word under the lock means a setter running meanwhile sets bits
        // for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // setHandler sets only 0x1, so a handler change attaches nothing new; onItemClick reads
        // mHandler when the click happens.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.imageView.setOnClickListener(this.mCallback1);
            this.textView.setOnClickListener(this.mCallback2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 97 is the id setHandler publishes; any other id returns false so the caller knows this
        // layout does not hold that variable.
        if (97 == variableId) {
            setHandler((ClickGuard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int Position, View v) {
        // The handler is read once into a local, so the null check and the call see the same
        // object.
        ClickGuard _handler = mHandler;
        // Both positions forward to the same onSingleClick, and a null handler makes the click do
        // nothing.
        switch (Position) {
            case 1:
                if (_handler != null) {
                    _handler.onSingleClick(v);
                }
                break;
            case 2:
                if (_handler != null) {
                    _handler.onSingleClick(v);
                }
                break;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, so a pending 0x1 bit is dropped in favour of the full-invalidation
            // bit.
            this.mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setHandler(ClickGuard Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Observers of id 97 are notified before the rebind request, and that rebind changes no
        // views for bit 0x1 alone.
        this.notifyPropertyChanged(97);
        super.requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 3);
        sViewsWithIds.put(R.id.bodyInfo, 4);
        sViewsWithIds.put(R.id.searchView, 5);
        sViewsWithIds.put(R.id.separator1, 6);
        sViewsWithIds.put(R.id.rlOtherTravelerList, 7);
        sViewsWithIds.put(R.id.clAddTraveler, 8);
        sViewsWithIds.put(R.id.view, 9);
    }
}
