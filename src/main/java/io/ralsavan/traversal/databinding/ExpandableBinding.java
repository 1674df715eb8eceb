/*
 * Finds five child views by id, plus the root, and hands all six to the superclass in a fixed
 * order. No values are bound, so each binding pass only clears the dirty flags. The constructor
 * tags the root and invalidates once.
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
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ExpandableBinding extends ExpandableListBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers match the indexes cast in the constructor. Slot 0 is the root, which
        // needs no id entry.
        sViewsWithIds.put(R.id.tvMainTitle, 1);
        sViewsWithIds.put(R.id.ivCollapse, 2);
        sViewsWithIds.put(R.id.tvDelete, 3);
        sViewsWithIds.put(R.id.elList, 4);
        sViewsWithIds.put(R.id.rcvDynamic, 5);
    }

    // Bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public ExpandableBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five mapped views at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ExpandableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root (slot 0) goes to the superclass as a RelativeLayout, so this class keeps no
        // field of its own for it.
        super(
                bindingComponent,
                root,
                0,
                (ExpandableLayout) bindings[4],
                (ImageView) bindings[2],
                (RelativeLayout) bindings[0],
                (RecyclerView) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[1]
        );

        // titleText is a superclass field set by the call above; its binding tag is cleared after
        // mapping.
        this.titleText.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only resets the flags.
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
            // Bit 1 just marks the binding as pending until the requested pass runs.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
