/*
 * Binding for a layout with one TextViewWithInstruction and no bound variables or expressions. The
 * constructor maps a two-slot array, passes the text view to the superclass and keeps the root
 * layout privately. invalidateAll sets bit 0x1, and executeBindings only clears the bits, so a
 * rebind changes no view but ends the pending state.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.util.TextViewWithInstruction;

public class TextInstructionBindingImpl extends InstructionInputBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        final SparseIntArray viewsWithIdsA = new SparseIntArray();
        viewsWithIdsA.put(R.id.tvText, 1);
        viewsWithIds = viewsWithIdsA;
    }
    // views
    private final RelativeLayout rootLayout;

    public TextInstructionBindingImpl(DataBindingComponent bindingA, View root0) {
        // Size 2: slot 0 is the tagged root and slot 1 is the text view found by id.
        this(bindingA, root0, ViewDataBinding.mapBindings(bindingA, root0, 2, includes, viewsWithIds));
    }
    private TextInstructionBindingImpl(DataBindingComponent bindingA, View root0, Object[] bindings) {
        super(bindingA, root0, 0
            , (TextViewWithInstruction) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's tag after mapping matches the other bindings; no view here is
        // touched again afterwards.
        this.rootLayout.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bits is all a pass does, and afterwards hasPendingBindings reports false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    private  long dirtyFlags = 0xffffffffffffffffL;
}
