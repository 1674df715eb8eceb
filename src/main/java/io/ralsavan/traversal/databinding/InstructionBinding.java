/*
 * Binds a relative-layout row with an image and two text views picked by id, with no variables or
 * expressions. The constructor maps four slots, passes the three views to the parent and flags one
 * rebind; later passes just clear the flag.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;

public class InstructionBinding extends DetailPairBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots: 1 image, 2 instruction info, 3 instruction description.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.tvInstructionInfo, 2);
        sViewsWithIds.put(R.id.tvInstructionDesc, 3);
    }

    @Nullable
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1;

    public InstructionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private InstructionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives slot 3 before slot 2, so in its argument order the description view
        // comes before the info view.
        super(bindingComponent, root, 0, (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to copy; clearing the flag is the whole pass.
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
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit stands for the whole layout and is what hasPendingBindings checks.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
