/*
 * Shows one text from an EmergencyContact in a list row. The superclass is given one observed
 * object slot, and onFieldChange routes a change in slot 0 to onChangeContact, which sets dirty
 * bit 1. invalidateAll sets bit 2. executeBindings reads emergencyContact and writes its getInfo
 * text to infoText whenever either bit is set.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.EmergencyContact;

public class EmergencyContactBinding3 extends AbstractEmergencyContactBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the info container and the more icon need id lookups. Slot 1, the bound text, is found
     * by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info, 2);
        sViewsWithIds.put(R.id.moreIcon, 3);
    }

    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        EmergencyContact contact = this.emergencyContact;
        String info = null;

        // Mask 3 joins bit 1 from a field change and bit 2 from invalidateAll. Flags of 2 give 2 &
        // 3 = 2, so the text is written on the first pass.
        if ((dirtyFlags & 3L) != 0L) {
            // Binding code
            if (contact != null) {
                // A null contact leaves info null, and infoText is set to null.
                info = contact.getInfo();
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.infoText, info);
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

    public EmergencyContactBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private boolean onChangeContact(EmergencyContact Contact, int fieldId) {
        // Only fieldId 0, the whole-object change, marks bit 1. Any other field id returns false
        // and leaves the text as it is.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, matching the count of 1 passed to the superclass.
        // Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeContact((EmergencyContact) object, fieldId);
        }
        return false;
    }

    private EmergencyContactBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[2]
                , (ImageView) bindings[3]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.infoText = (TextView) bindings[1];
        this.infoText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private final LinearLayout root;
    private final TextView infoText;
}
