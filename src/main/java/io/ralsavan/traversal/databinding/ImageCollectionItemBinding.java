/*
 * Maps a layout with a RelativeLayout root that holds a container, two text views, a loading icon
 * and an ImageCollectionView, but sets no data on them. Views that have ids and no binding tags
 * are found through sViewsWithIds, and their slots 1 to 5 are handed to the superclass
 * constructor. invalidateAll marks the binding dirty and executeBindings only clears the flags, so
 * after one pass hasPendingBindings reports false.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;

import pereira.agnaldo.previewimgcol.ImageCollectionView;

public class ImageCollectionItemBinding extends ImageCollectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.llContainer, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvValue, 3);
        sViewsWithIds.put(R.id.ivLoadingIcon, 4);
        sViewsWithIds.put(R.id.ivIcon, 5);
    }

    private long mDirtyFlags;
    private final RelativeLayout rlRoot;

    public ImageCollectionItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Six slots: 0 for the tagged root and 1 to 5 for the ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ImageCollectionItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root,
                                       @NonNull final Object[] bindings) {
        // The arguments follow the superclass parameter order, not the slot order, which is why
        // slot 5 comes first.
        super(bindingComponent, root, 0, (ImageCollectionView) bindings[5], (ImageView) bindings[4],
              (LinearLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        mDirtyFlags = -1;
        this.rlRoot = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared here; the views found by id are left as they are.
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so resetting the flags is the whole pass.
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
        boolean variableSet = true;
            // Every id is reported as set, yet nothing is stored.
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 only needs to be non-zero so that hasPendingBindings reports work until
            // the next pass.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
