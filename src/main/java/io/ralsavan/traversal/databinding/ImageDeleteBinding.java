/*
 * Binds a layout of two image views under a RelativeLayout root: the ivImage and icDelete views
 * found through the id table go to the DualImageBinding base, and the root is kept in mRoot.
 * Nothing is bound to them. The dirty word is only set by invalidateAll, reported by
 * hasPendingBindings and cleared by executeBindings.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;

public class ImageDeleteBinding extends DualImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives ivImage slot 1 and icDelete slot 2; the root takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mRoot;
    private long mDirtyFlags;

    public ImageDeleteBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root and the two images.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageDeleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives slot 2, the delete icon, first and slot 1, the image, second.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[1]);
        // Every bit is set until invalidateAll narrows the word to 0x1.
        this.mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Clearing the word is the whole pass; neither image is changed.
        synchronized (this) {
            this.mDirtyFlags = 0;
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
            // true for every id, though no variable is stored.
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so no field change requests a rebind.
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivImage, 1);
        sViewsWithIds.put(R.id.icDelete, 2);
    }

}
