/*
 * Binds an EmergencyContact and four boolean flags into a contact row. Each setter stores its
 * value in a base-class field and calls dirty with its own bit, and setVariable routes ids to
 * those setters. executeBindings later updates only the views whose bits, or the invalidation bit
 * 0x40, are set. One OnClickListener, attached on full invalidation, serves five views and
 * forwards the clicked view to the current click handler.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.BR;
import io.ralsavan.traversal.generated.callback.OnClickListener;
import io.ralsavan.traversal.model.EmergencyContact;
import io.ralsavan.traversal.ui.base.ClickGuard;

/**
 * emergency_contact_list_item: one contact row with name, relationship and phone. The row, its
 * edit button, its more icon and its check button hand their clicks to the click handler. editable
 * shows the check button, required checks it, primary shows the edit button.
 */
public class EmergencyContactListItemBinding extends EmergencyContactBinding2 implements OnClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final RelativeLayout mHeader;
    private final ImageView mDeleteIcon;
    private final View.OnClickListener mCallback;
    /**
     * The bits are: 0x1 editable, 0x2 contact, 0x4 required, 0x8 primary, 0x10 visible, 0x20 click
     * handler and 0x40 full invalidation.
     */
    private long mDirtyFlags = -1;

    public EmergencyContactListItemBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 9 slots: 0 the root RelativeLayout, 1 the container, 2 and 3 the two
        // buttons, 4 the icon, 5 the name, 6 the phone, 7 the radio button and 8 the relationship
        // text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private EmergencyContactListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[2], (Button) bindings[3], (ImageView) bindings[4],
                (TextView) bindings[5], (TextView) bindings[6], (RadioButton) bindings[7], (TextView) bindings[8],
                (RelativeLayout) bindings[0], (LinearLayout) bindings[1]);
        // Slot 0 is passed to the base class and also kept here as mHeader, so the root can take
        // its own click listener. Slot 4 is reused the same way as mDeleteIcon.
        this.mHeader = (RelativeLayout) bindings[0];
        this.mHeader.setTag(null);
        this.container.setTag(null);
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);
        this.mDeleteIcon = (ImageView) bindings[4];
        this.mDeleteIcon.setTag(null);
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        this.primaryRadio.setTag(null);
        this.relationText.setTag(null);
        setRootTag(root);
        // All five views share id 1, and onItemClick ignores the id. The handler can tell the
        // views apart only by the View it receives.
        this.mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * All six setters share this method. Each one sets its bit under the lock and requests a
     * rebind, so several setters called before the next frame are combined into a single
     * executeBindings pass.
     */
    private void dirty(long flag) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        super.requestRebind();
    }

    @Override
    public void setEditable(boolean Editable) { this.mEditable = Editable; dirty(0x1L); }

    @Override
    public void setContact(EmergencyContact Contact) { this.mContact = Contact; dirty(0x2L); }

    @Override
    public void setRequired(boolean Required) { this.mRequired = Required; dirty(0x4L); }

    @Override
    public void setPrimary(boolean Primary) { this.mPrimary = Primary; dirty(0x8L); }

    @Override
    public void setVisible(boolean Visible) { this.mVisible = Visible; dirty(0x10L); }

    /**
     * Bit 0x20 is never tested in executeBindings. The handler is read only when a click happens.
     */
    @Override
    public void setClickHandler(ClickGuard clickHandler) { this.mClickHandler = clickHandler; dirty(0x20L); }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The literal 97 equals BR.presenter, BR.status and BR.viewModel, so a handler set under
        // any of those names arrives here. Passing null for one of the boolean flags throws
        // NullPointerException when the cast unboxes it.
        if (97 == variableId) {
            setClickHandler((ClickGuard) variable);
        } else if (BR.editable == variableId) {
            setEditable((boolean) variable);
        } else if (BR.contact == variableId) {
            setContact((EmergencyContact) variable);
        } else if (BR.required == variableId) {
            setRequired((boolean) variable);
        } else if (BR.primary == variableId) {
            setPrimary((boolean) variable);
        } else if (BR.visible == variableId) {
            setVisible((boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask below, so a full invalidation rebinds every view and
            // attaches all the listeners.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmergencyContact contact = mContact;
        // This block runs when the contact changed (0x2) or on full invalidation. A null contact
        // empties all three texts.
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, contact != null ? contact.getGetFullName() : null);
            TextViewBindingAdapter.setText(this.relationText, contact != null ? contact.getRelationshipStr() : null);
            // equal text keeps what the list set there, such as the phone link
            TextViewBindingAdapter.setText(this.phoneText, contact != null ? contact.getPhone() : null);
        }
        // For example, setEditable(true) after the first bind leaves flags 0x1. 0x1 & 0x41 is
        // non-zero, so the radio button becomes visible, while 0x1 & 0x44, 0x48 and 0x50 are all
        // zero, so those blocks are skipped.
        if ((dirtyFlags & 0x41L) != 0) {
            this.primaryRadio.setVisibility(mEditable ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.primaryRadio.setChecked(mRequired);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.cancelButton.setVisibility(mPrimary ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.container.setVisibility(mVisible ? View.VISIBLE : View.GONE);
        }
        // The listeners are attached only on full invalidation because the callback reads the
        // handler when the click happens, not when the binding runs.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mHeader.setOnClickListener(mCallback);
            this.saveButton.setOnClickListener(mCallback);
            this.cancelButton.setOnClickListener(mCallback);
            this.mDeleteIcon.setOnClickListener(mCallback);
            this.primaryRadio.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Copying the field to a local means a concurrent setClickHandler cannot change it between
        // the check and the call. A click that arrives before a handler is set is dropped.
        ClickGuard clickHandler = mClickHandler;
        if (clickHandler != null) {
            clickHandler.onSingleClick(callbackArg_0);
        }
    }
}
