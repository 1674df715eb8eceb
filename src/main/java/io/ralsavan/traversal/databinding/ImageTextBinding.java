/*
 * Binds an image-and-text row. The image at slot 1 and the custom text view at slot 2 go to the
 * superclass, and the RelativeLayout root is kept here. There are no variables to bind, so binding
 * passes only clear the dirty flags set by invalidateAll.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.util.TextViewWithInstruction;

public class ImageTextBinding extends InstructionBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Both children are found by id. Three slots are allocated so that index 0 can hold the
        // root.
        sViewsWithIds.put(R.id.ivImage, 1);
        sViewsWithIds.put(R.id.tvText, 2);
    }

    private final RelativeLayout rootLayout;
    // Bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public ImageTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (ImageView) bindings[1],
                (TextViewWithInstruction) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's binding tag after it has been located.
        this.rootLayout.setTag(null);

        // Links this binding to the root view so it can be found from that view.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Resets the flags without touching any view.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 makes hasPendingBindings return true until the requested rebind runs.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
