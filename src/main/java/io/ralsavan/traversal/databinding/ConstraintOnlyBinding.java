package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.d;

/**
 * Binding with only a root ConstraintLayout. It observes nothing and binds no values, so I() only
 * clears the flags and e0 rejects every change.
 */
public class ConstraintOnlyBinding extends PlainLayoutBinding3 {

    private static final ViewDataBinding.f_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    public ConstraintOnlyBinding(d bindingComponent, View root) {
        // The count 1 is the root alone. With sViewsWithIds null, no other view has a slot.
        this(bindingComponent, root, ViewDataBinding.d0(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ConstraintOnlyBinding(d bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);
        // Every bit is set until the a0() call below resets the flags to 1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) views[0];
        this.mboundView0.setTag(null);
        m0(root);
        a0();
    }

    @Override
    public boolean Z() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void a0() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        i0();
    }

    @Override
    protected boolean e0(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void I() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
