/*
 * Binds one contact row: executeBindings shows the avatar image only when the row is selected and
 * puts the contact's display text into the name view. Setters and invalidateAll raise bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * instance lock and updates only the views whose bits were raised.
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

import io.ralsavan.traversal.model.AndroidContact;

public class ContactItemBindingImpl extends ContactBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flags: 0x1 selected, 0x2 contact, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public ContactItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the three tagged views of root into an array, and the private
        // constructor reads that array by slot: 0 is the container, 1 the name text and 2 the
        // avatar image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ContactItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[1]
        );
        avatarImage.setTag(null);
        container.setTag(null);
        nameText.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with just the full-rebind bit and schedules the
        // first pass, so both views are written when it runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a setter that runs during the pass raises
        // its bit again for the next pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        boolean isSelected = mSelected;
        AndroidContact contact = this.mContact;
        // contact.getDisplay()
        java.lang.String contactGetDisplay = null;
        // selected ? View.VISIBLE : View.GONE
        int selectedViewVISIBLEViewGONE = 0;

        // Mask 0x5 is selected or full rebind. For example, the first pass has flags 0x4 and
        // selected false: 0x4 & 0x5 is nonzero, so the avatar gets GONE.
        if ((dirtyFlags & 0x5L) != 0) {
            if (isSelected) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }

            if (isSelected) {
                selectedViewVISIBLEViewGONE = View.VISIBLE;
            } else {
                selectedViewVISIBLEViewGONE = View.GONE;
            }
        }
        // Mask 0x6 is contact or full rebind. With a null contact the text stays null, and the
        // name view is given null.
        if ((dirtyFlags & 0x6L) != 0 && contact != null) {
            contactGetDisplay = contact.getDisplay();
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            this.avatarImage.setVisibility(selectedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, contactGetDisplay);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work counts as pending while any dirty bit is set, that is, from a setter or
            // invalidateAll until the next pass.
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers no observed objects (count 0), so every field-change report is
        // declined.
        switch (localFieldId) {
        }
        return false;
    }

}
