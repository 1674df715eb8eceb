/*
 * Binds a card layout: an image view, plus two text views inside a linear layout. The constructor
 * splits the root into five slots, passes four to the superclass and keeps the root in slot 0.
 * Without variables or observed fields, mDirtyFlags only records that the first rebind is due.
 * executeBindings clears the flag and changes no view.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;

public class ItemCardBinding3 extends ImageTextsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 are found by id; slot 0, the root, is reached through its tag.
        sViewsWithIds.put(R.id.imwImage, 1);
        sViewsWithIds.put(R.id.textLayout, 2);
        sViewsWithIds.put(R.id.lblTitle, 3);
        sViewsWithIds.put(R.id.lblDescription, 4);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags; //used to keep track of bindings

    public ItemCardBinding3(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5,
                sIncludes, sViewsWithIds));
    }

    private ItemCardBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass takes slot 4 before slot 3, so its arguments do not follow the slot order
        // above.
        super(bindingComponent, view, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[2]);
        // Every bit is set until invalidateAll narrows it to 1.
        mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's binding tag once mapping is done.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll(); //necessary to enable binding
    }

    @Override
    protected void executeBindings() {
        // No values are bound, so a pass only clears the flag.
        synchronized (this) {
            mDirtyFlags = 0;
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
        // Every variable id is reported as set and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {

        return false;
    }

}
