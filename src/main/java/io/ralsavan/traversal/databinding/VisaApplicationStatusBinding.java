/*
 * Binds a status-legend layout that holds six included step rows, each with its own
 * DrawableTextBinding, and on a full refresh gives each row one status icon. The parent tracks a
 * full-refresh bit and one bit per child, and forwards invalidateAll to every child. It reports
 * pending work if it or any child has some. On every pass it runs each child's bindings after its
 * own, so the rows are updated together.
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

public class VisaApplicationStatusBinding extends ItemGridBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eleven slots in all: the root in 0, the container in 1, the six included rows
        // in 2 to 7, and the views found by id only in 8 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The six includes are all declared inside the view in slot 1 and all use the
        // step_instruction_item layout, filling slots 2 to 7 in order.
        sIncludes.setIncludes(1
            , new String[] {"step_instruction_item", "step_instruction_item", "step_instruction_item", "step_instruction_item", "step_instruction_item", "step_instruction_item"}
            , new int[] {2, 3, 4, 5, 6, 7}
            , new int[] {io.ralsavan.traversal.R.layout.step_instruction_item,
                io.ralsavan.traversal.R.layout.step_instruction_item,
                io.ralsavan.traversal.R.layout.step_instruction_item,
                io.ralsavan.traversal.R.layout.step_instruction_item,
                io.ralsavan.traversal.R.layout.step_instruction_item,
                io.ralsavan.traversal.R.layout.step_instruction_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.ralsavan.traversal.R.id.tvTitle, 8);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.close, 9);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.info, 10);
    }
    /**
     * The root RelativeLayout from slot 0 is kept privately, and the super constructor receives
     * the container and the other views.
     */
    private final RelativeLayout rootLayout;

    public VisaApplicationStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private VisaApplicationStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields are reserved, one per included row, and onFieldChange tells them apart
        // by local id 0 to 5.
        super(bindingComponent, root, 6
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[9]
            , (io.ralsavan.traversal.databinding.DrawableTextBinding) bindings[7]
            , (io.ralsavan.traversal.databinding.DrawableTextBinding) bindings[6]
            , (io.ralsavan.traversal.databinding.DrawableTextBinding) bindings[3]
            , (ImageView) bindings[10]
            , (io.ralsavan.traversal.databinding.DrawableTextBinding) bindings[4]
            , (io.ralsavan.traversal.databinding.DrawableTextBinding) bindings[2]
            , (TextView) bindings[8]
            , (io.ralsavan.traversal.databinding.DrawableTextBinding) bindings[5]
            );
        this.container.setTag(null);
        // Each included binding is attached to this parent before the first invalidateAll, so the
        // rebind requests of a child are routed through this binding.
        setContainedBinding(this.firstItem);
        setContainedBinding(this.secondItem);
        setContainedBinding(this.thirdItem);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.fourthItem);
        setContainedBinding(this.fifthItem);
        setContainedBinding(this.sixthItem);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending changes makes the parent report pending too, so anyone waiting on
        // the parent also waits for the rows.
        if (fifthItem.hasPendingBindings()) {
            return true;
        }
        if (thirdItem.hasPendingBindings()) {
            return true;
        }
        if (fourthItem.hasPendingBindings()) {
            return true;
        }
        if (sixthItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        if (firstItem.hasPendingBindings()) {
            return true;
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
            // Sets only 0x40, which executeBindings reads to reapply the six icons, and the
            // per-row bits start cleared.
            mDirtyFlags = 0x40L;
        }
        // Each row is invalidated as well, so a full refresh of the parent also rebinds every
        // child's own values.
        fifthItem.invalidateAll();
        thirdItem.invalidateAll();
        fourthItem.invalidateAll();
        sixthItem.invalidateAll();
        secondItem.invalidateAll();
        firstItem.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 5 map to the six rows in order and set bits 0x1 to 0x20, and any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onFirstItemChanged((io.ralsavan.traversal.databinding.DrawableTextBinding) object, fieldId);
            case 1 :
                return onSecondItemChanged((io.ralsavan.traversal.databinding.DrawableTextBinding) object, fieldId);
            case 2 :
                return onThirdItemChanged((io.ralsavan.traversal.databinding.DrawableTextBinding) object, fieldId);
            case 3 :
                return onFourthItemChanged((io.ralsavan.traversal.databinding.DrawableTextBinding) object, fieldId);
            case 4 :
                return onFifthItemChanged((io.ralsavan.traversal.databinding.DrawableTextBinding) object, fieldId);
            case 5 :
                return onSixthItemChanged((io.ralsavan.traversal.databinding.DrawableTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onFirstItemChanged(io.ralsavan.traversal.databinding.DrawableTextBinding object, int fieldId) {
        // Only fieldId 0, a change of the whole child binding, is recorded, and any other property
        // change returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondItemChanged(io.ralsavan.traversal.databinding.DrawableTextBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdItemChanged(io.ralsavan.traversal.databinding.DrawableTextBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFourthItemChanged(io.ralsavan.traversal.databinding.DrawableTextBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onFifthItemChanged(io.ralsavan.traversal.databinding.DrawableTextBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onSixthItemChanged(io.ralsavan.traversal.databinding.DrawableTextBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock. The per-row bits 0x1 to 0x20 are not
        // tested in this method, so their only effect is to keep hasPendingBindings true until
        // this point.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Icons are reset only on a full refresh, so a child change alone leaves them in place.
        // Example: invalidateAll leaves 0x40 and all six icons are set; a later change on the
        // second row leaves 0x2 and none are set.
        if ((dirtyFlags & 0x40L) != 0) {
            // Each drawable is loaded through AppCompatResources with the root view's context,
            // which resolves vector drawables on older platforms too.
            this.firstItem.setDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), io.ralsavan.traversal.R.drawable.ic_main_navigate_visa_application_complete));
            this.secondItem.setDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), io.ralsavan.traversal.R.drawable.ic_main_navigate_visa_application_error));
            this.thirdItem.setDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), io.ralsavan.traversal.R.drawable.ic_main_navigate_visa_application_inprogress));
            this.fourthItem.setDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), io.ralsavan.traversal.R.drawable.ic_main_navigate_visa_application_complete_not_validated));
            this.fifthItem.setDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), io.ralsavan.traversal.R.drawable.ic_main_navigate_visa_application_selectable));
            this.sixthItem.setDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), io.ralsavan.traversal.R.drawable.ic_main_navigate_visa_application_warning));
        }
        // Child passes run on every parent pass and after the icons are set, so each child applies
        // the icons assigned above in this same pass.
        ViewDataBinding.executeBindingsOn(this.fifthItem);
        ViewDataBinding.executeBindingsOn(this.thirdItem);
        ViewDataBinding.executeBindingsOn(this.fourthItem);
        ViewDataBinding.executeBindingsOn(this.sixthItem);
        ViewDataBinding.executeBindingsOn(this.secondItem);
        ViewDataBinding.executeBindingsOn(this.firstItem);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flags 0-5 (0x1L-0x20L): included item bindings
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
