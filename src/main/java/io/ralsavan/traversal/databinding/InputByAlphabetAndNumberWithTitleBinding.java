/*
 * Drives a titled text field that also has an icon, an instruction line and an error line. Each
 * setter stores its value, ORs in its own dirty bit and requests a rebind. executeBindings then
 * updates only the views whose bits, or the full-rebind bit 0x200, are set. Typing flows back
 * through an inverse listener, and icon clicks reach the view model through onItemClick.
 */
package io.ralsavan.traversal.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.generated.callback.OnClickListener;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.BaseTextInputEditText;
import io.ralsavan.traversal.util.EmptyStateTextInputLayout;
import io.ralsavan.traversal.util.TextViewWithInstruction;

/**
 * input_by_alphabet_and_number_with_title: a letters-and-digits text field under its title, as
 * its caller (company info's cost center) passes them: value is the title, placeholder the field's
 * text, label the field's hint; what the user types goes back into value (property 195 tells the
 * including binding that the user typed). required shows the required mark. The icon hands its
 * clicks to the view model.
 */
public class InputByAlphabetAndNumberWithTitleBinding extends TextInputBinding implements OnClickListener.ItemClickCallback {

    /**
     * There are no includes and no id map, so all six views come from binding tags in slots 0 to
     * 5.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * The same view the base class receives as slot 3; kept here only so its tag can be cleared.
     */
    private final EmptyStateTextInputLayout mInputLayout;
    private final View.OnClickListener mCallback;
    private Drawable mIcon;
    /**
     * Bits: 0x1 enabled, 0x2 icon, 0x4 label, 0x8 maxLength, 0x10 placeholder, 0x20 required, 0x40
     * value, 0x80 visible, 0x100 view model, 0x200 full rebind.
     */
    private long mDirtyFlags = -1;

    // what the user types goes back into value
    private final InverseBindingListener mInputFieldTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Assigns the field directly instead of calling setValue, so this sets no dirty bit
            // and schedules no rebind; only the notification below goes out.
            value = TextViewBindingAdapter.getTextString(inputField);
            notifyPropertyChanged(195);
        }
    };

    public InputByAlphabetAndNumberWithTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private InputByAlphabetAndNumberWithTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[0],
                (EmptyStateTextInputLayout) bindings[3], (TextView) bindings[5], (TextViewWithInstruction) bindings[2],
                (BaseTextInputEditText) bindings[4]);
        this.container.setTag(null);
        this.icon.setTag(null);
        this.instructionText.setTag(null);
        this.mInputLayout = (EmptyStateTextInputLayout) bindings[3];
        this.mInputLayout.setTag(null);
        this.inputField.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        // Icon clicks arrive in onItemClick with source id 1.
        this.mCallback = new OnClickListener(this, 1);
        // Both start true, so the first pass enables and shows the field unless a setter changes
        // them first.
        this.enabled = true;
        this.visible = true;
        invalidateAll();
    }

    private void dirty(long flag, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        // Only value (195) and the view model (97) notify observers; the other setters pass 0.
        if (fieldId != 0) notifyPropertyChanged(fieldId);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean enabled) { this.enabled = enabled; dirty(0x1L, 0); }

    @Override
    public void setIcon(Drawable icon) { this.mIcon = icon; dirty(0x2L, 0); }

    @Override
    public void setLabel(String label) { this.label = label; dirty(0x4L, 0); }

    @Override
    public void setMaxLength(int maxLength) { this.maxLength = maxLength; dirty(0x8L, 0); }

    @Override
    public void setPlaceholder(String placeholder) { this.placeholder = placeholder; dirty(0x10L, 0); }

    @Override
    public void setRequired(boolean required) { this.required = required; dirty(0x20L, 0); }

    @Override
    public void setValue(String value) { this.value = value; dirty(0x40L, 195); }

    @Override
    public void setVisible(boolean visible) { this.visible = visible; dirty(0x80L, 0); }

    /**
     * No block in executeBindings tests 0x100; onItemClick reads viewModel at click time instead.
     */
    @Override
    public void setViewModel(ClickGuard viewModel) { this.viewModel = viewModel; dirty(0x100L, 97); }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the view model and value can be set by id; the other properties need their typed
        // setters.
        if (97 == variableId) {
            setViewModel((ClickGuard) variable);
        } else if (195 == variableId) {
            setValue((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is part of every mask below, so a full rebind runs every block.
            mDirtyFlags = 0x200L;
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
        // Each mask is a setter's bit plus 0x200. For example, setting only maxLength gives 0x8,
        // and 0x8 & 0x208 is nonzero, so only that block runs.
        if ((dirtyFlags & 0x201L) != 0) {
            this.inputField.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, mIcon);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            this.inputField.setHint(label);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            // no limit given: 999 characters
            TextViewBindingAdapter.setMaxLength(this.inputField, maxLength != 0 ? maxLength : 999);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            // Writes placeholder as the field's text whenever placeholder changes, replacing
            // whatever was typed.
            TextViewBindingAdapter.setText(this.inputField, placeholder);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            // INVISIBLE keeps the icon's space in the layout, unlike GONE.
            this.icon.setVisibility(required ? View.VISIBLE : View.INVISIBLE);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            TextViewBindingAdapter.setText(this.instructionText, value);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.container.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        // Work that never changes after construction: the error line is hidden and the listeners
        // are installed once.
        if ((dirtyFlags & 0x200L) != 0) {
            this.errorText.setVisibility(View.GONE);
            this.icon.setOnClickListener(mCallback);
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, mInputFieldTextAttrChanged);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Read at click time, so the view model set last is used. sourceId is ignored because only
        // callback id 1 is created.
        ClickGuard viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onSingleClick(callbackArg_0);
        }
    }
}
