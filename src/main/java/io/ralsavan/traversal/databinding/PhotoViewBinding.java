/*
 * Holds a photo screen's toolbar container and PhotoView, with no bound data. The constructor maps
 * three slots, gives slot 2 (the PhotoView) and slot 1 (the toolbar container) to the superclass,
 * keeps the root from slot 0 and calls invalidateAll. Each rebind pass only clears mDirtyFlags.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

import io.ralsavan.traversal.R;

public class PhotoViewBinding extends AbstractPhotoViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two id lookups, in slots 1 and 2, plus the root in slot 0 account for the three slots
     * requested in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 1);
        sViewsWithIds.put(R.id.ivPhoto, 2);
    }

    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    public PhotoViewBinding(DataBindingComponent bindingComponent, View root) {
        // The count 3 must exceed the highest slot listed in sViewsWithIds, which is 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private PhotoViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (PhotoView) bindings[2]
                , (View) bindings[1]
        );
        this.root = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read on the root, then setRootTag ties the root to this
        // binding.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private final RelativeLayout root;
}
