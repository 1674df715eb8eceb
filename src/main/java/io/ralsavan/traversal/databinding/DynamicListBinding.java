package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.d;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;

/**
 * Binding for a list with a header, close icon and next button. It binds no values, so I() only
 * clears the flags and e0 rejects every change.
 */
public class DynamicListBinding extends RecyclerButtonBinding {

    private static final ViewDataBinding.f_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final CoordinatorLayout mboundView0;
    private long mDirtyFlags;

    public DynamicListBinding(d bindingComponent, View root) {
        // The count 6 covers slots 0 to 5. The root is at 0, and slots 1 to 5 are the ids put in
        // the static block.
        this(bindingComponent, root, ViewDataBinding.d0(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DynamicListBinding(d bindingComponent, View root, Object[] views) {
        // Each cast index must equal its slot below. For example, btnNext is put at 5 and read as
        // the Button views[5].
        super(bindingComponent, root, 0, (Button) views[5], (ImageView) views[2], (RecyclerView) views[4], (TextView) views[1], (TextView) views[3]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (CoordinatorLayout) views[0];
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
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvHeader, 1);
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.rcvDynamic, 4);
        sViewsWithIds.put(R.id.btnNext, 5);
    }
}
