/*
 * Binds a labelled number field with an optional icon and a loading layer. Setters store a value,
 * set one dirty bit and request a rebind; executeBindings applies only the sections whose bits are
 * set, and the full-refresh bit 0x40 also attaches the icon's click listener and the text watcher.
 * Typing flows the other way, through the inverse listener into mTitle, and an icon click goes
 * through onItemClick to whatever ClickGuard is in mState at that moment.
 */
package io.ralsavan.traversal.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.BR;
import io.ralsavan.traversal.generated.callback.OnClickListener;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.BaseTextInputEditText;
import io.ralsavan.traversal.util.EmptyStateTextInputLayout;
import io.ralsavan.traversal.util.TextViewWithInstruction;

/**
 * input_by_number_with_title: a number field under its label. title is the field's text, bound
 * both ways; hint is the field's placeholder. editable lets the user type, loading shows the layer
 * over the field, and the icon hands its clicks to the state.
 */
public class InputByNumberWithTitleBinding extends TextInputFormBinding2 implements OnClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final LinearLayout mLoadLayout;
    /**
     * One listener with source id 1; the icon's clicks arrive in onItemClick.
     */
    private final View.OnClickListener mCallback;
    @Nullable
    private Drawable mIcon;
    private long mDirtyFlags = -1;

    // what the user types goes back into title
    private final InverseBindingListener mInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // mTitle is written without a dirty bit, so typing does not trigger a pass that sets
            // the field's own text again; only BR.title listeners hear of it.
            mTitle = TextViewBindingAdapter.getTextString(input);
            notifyPropertyChanged(BR.title);
        }
    };

    public InputByNumberWithTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private InputByNumberWithTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[0], (LinearLayout) bindings[6],
                (EmptyStateTextInputLayout) bindings[3], (TextView) bindings[5], (TextViewWithInstruction) bindings[2],
                (BaseTextInputEditText) bindings[4]);
        this.container.setTag(null);
        this.icon.setTag(null);
        this.instruction.setTag(null);
        this.inputLayout.setTag(null);
        this.input.setTag(null);
        this.label.setTag(null);
        this.mLoadLayout = (LinearLayout) bindings[6];
        this.mLoadLayout.setTag(null);
        setRootTag(root);
        this.mCallback = new OnClickListener(this, 1);
        // Set before invalidateAll so the first pass enables the field unless a caller turns
        // editing off.
        this.mEditable = true;
        invalidateAll();
    }

    private void dirty(long flag) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        super.requestRebind();
    }

    @Override
    public void setIcon(@Nullable Drawable icon) { this.mIcon = icon; dirty(0x1L); }

    @Override
    public void setMaxLength(int maxLength) { this.mMaxLength = maxLength; dirty(0x2L); }

    @Override
    public void setTitle(String title) { this.mTitle = title; dirty(0x4L); }

    @Override
    public void setLoading(boolean loading) { this.mLoading = loading; dirty(0x8L); }

    @Override
    public void setEditable(boolean editable) { this.mEditable = editable; dirty(0x10L); }

    @Override
    public void setHint(String hint) { this.mHint = hint; dirty(0x20L); }

    /**
     * No dirty bit: no view shows the state, and onItemClick reads mState when the click happens.
     */
    @Override
    public void setState(ClickGuard state) { this.mState = state; notifyPropertyChanged(BR.status); }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.status == variableId) {
            setState((ClickGuard) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.editable == variableId) {
            // The value is unboxed, so it must be a non-null Boolean.
            setEditable((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every mask below, so the next pass touches every view.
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
        // Each section tests its own bit plus 0x40: icon 0x1, max length 0x2, title 0x4, loading
        // 0x8, editable 0x10, hint 0x20.
        if ((dirtyFlags & 0x41L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, mIcon);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // no limit given: 999 characters
            TextViewBindingAdapter.setMaxLength(this.input, mMaxLength != 0 ? mMaxLength : 999);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.input, mTitle);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // GONE takes the layer out of the layout, so the row shrinks back when loading ends.
            this.mLoadLayout.setVisibility(mLoading ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.input.setEnabled(mEditable);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.input.setHint(mHint);
        }
        // Only on a full refresh; the listener and watcher then stay attached across later passes.
        if ((dirtyFlags & 0x40L) != 0) {
            this.icon.setOnClickListener(mCallback);
            TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, mInputTextAttrChanged);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        ClickGuard state = this.mState;
        // With no state set, the click is dropped.
        if (state != null) {
            state.onSingleClick(callbackArg_0);
        }
    }
}
