/*
 * Binds an input row (icon, text field, instruction text, action button and container) to seven
 * variables, which setVariable routes by id to setters. Each setter stores its value, ORs in one
 * dirty bit (hint 0x1, view model 0x2, required 0x4, helper text 0x10, enabled 0x20, visible 0x40,
 * error 0x80), notifies the property and requests a rebind. executeBindings takes and clears the
 * flags under the lock, derives visibility, enabled state and the hint, and writes only the views
 * whose masks overlap the dirty bits. invalidateAll sets 0x100, which every mask contains, so a
 * full pass writes every view. Action-button clicks reach the view model through onItemClick.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.ViewBindingAdapters;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.BaseTextInputEditText;
import io.ralsavan.traversal.util.TextViewWithInstruction;

public class InputTextBinding extends EditFieldBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tilValue, 5);
        sViewsWithIds.put(R.id.tvError, 6);
    }

    private final View.OnClickListener mClickCallback;

    private long mDirtyFlags;

    /**
     * The hint is kept on this class; setHint writes it and executeBindings reads it.
     */
    @Nullable
    private String hintText;

    public InputTextBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Seven slots: five tagged views plus the two id-only views registered above at 5 and 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private InputTextBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root,
                             @NonNull final Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[2], (ImageView) bindings[1], (RelativeLayout) bindings[0],
              (BaseTextInputEditText) bindings[4], (TextInputLayout) bindings[5], (TextView) bindings[6],
              (TextViewWithInstruction) bindings[3]);
        mDirtyFlags = -1;
        // Fails early when no DataBindingComponent was supplied, because executeBindings calls
        // getViewBindingAdapters on it.
        ensureBindingComponentIsNotNull(ViewBindingAdapters.class);
        this.actionButton.setTag(null);
        this.icon.setTag(null);
        this.container.setTag(null);
        this.inputField.setTag(null);
        this.instructionText.setTag(null);
        setRootTag(root);
        // A single listener with callback id 1; onItemClick ignores the id.
        mClickCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final String hintText = this.hintText;
        final boolean required = this.required;
        final String label = this.label;
        final boolean enabled = this.enabled;
        final boolean visible = this.visible;
        final String error = this.error;
        boolean hasHintText;
        boolean useHintText = false;
        int visibility;
        int buttonVisibility;
        boolean actionButtonEnabled;
        boolean inputFieldEnabled;
        String inputHint = null;
        // Mask 0x181 combines hint 0x1, error 0x80 and the full-invalidate bit 0x100, the inputs
        // that decide the field's hint.
        if ((dirtyFlags & 0x181L) != 0L) {
            hasHintText = (hintText != null);
            if ((dirtyFlags & 0x181L) != 0L) {
                if (hasHintText) {
                    // The high bits ORed into dirtyFlags only record which branch was taken; of
                    // these, only 0x8000 is read again, in hintTextNotEmpty.
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
        }
        else {
            hasHintText = false;
        }
        if ((dirtyFlags & 0x104L) != 0L) {
            if ((dirtyFlags & 0x104L) != 0L) {
                if (required) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            // INVISIBLE hides the icon but keeps its space: required true hides it and false shows
            // it.
            visibility = (required ? View.INVISIBLE : View.VISIBLE);
        }
        else {
            // This fallback is only used when bit 0x104 is clear, and then the icon is not
            // written.
            visibility = 0;
        }
        if ((dirtyFlags & 0x120L) != 0L) {
            if ((dirtyFlags & 0x120L) != 0L) {
                if (enabled) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
            }
            // Both values are the negation of enabled, so setEnabled(true) leaves the action
            // button, input field and instruction text disabled.
            actionButtonEnabled = !enabled;
            inputFieldEnabled = !enabled;
        }
        else {
            actionButtonEnabled = false;
            inputFieldEnabled = false;
        }
        if ((dirtyFlags & 0x140L) != 0L) {
            if ((dirtyFlags & 0x140L) != 0L) {
                if (visible) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // visible true removes the container from layout with GONE; false shows it.
            buttonVisibility = (visible ? View.GONE : View.VISIBLE);
        }
        else {
            buttonVisibility = 0;
        }
        // 0x8000 is set only when hintText was null, so the length check then sees 0 and
        // useHintText ends up equal to hasHintText.
        final boolean hintTextNotEmpty = (dirtyFlags & 0x8000L) != 0L
                && (hintText != null ? hintText.length() : 0) > 0;
        if ((dirtyFlags & 0x181L) != 0L) {
            // Example: hint null and error "Required" give useHintText false, so the field's hint
            // becomes "Required".
            useHintText = hasHintText || hintTextNotEmpty;
            if ((dirtyFlags & 0x181L) != 0L) {
                if (useHintText) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
        }
        // Without a hint text the input falls back to the error text as its hint
        if ((dirtyFlags & 0x181L) != 0L) {
            inputHint = (useHintText ? hintText : error);
        }
        if ((dirtyFlags & 0x120L) != 0L) {
            this.actionButton.setEnabled(actionButtonEnabled);
            this.inputField.setEnabled(inputFieldEnabled);
            this.instructionText.setEnabled(actionButtonEnabled);
        }
        // Only invalidateAll sets 0x100, so the click listener and the adapter call run once per
        // full invalidation.
        if ((dirtyFlags & 0x100L) != 0L) {
            this.actionButton.setOnClickListener(mClickCallback);
            // Uses the adapter class checked in the constructor, reached through the binding
            // component.
            mBindingComponent.getViewBindingAdapters().setIgnoreFirstUpper2(this.inputField, true);
        }
        if ((dirtyFlags & 0x104L) != 0L) {
            this.icon.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x140L) != 0L) {
            this.container.setVisibility(buttonVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0L) {
            this.inputField.setHint(inputHint);
        }
        // The helper text is held in label and written as the field's text.
        if ((dirtyFlags & 0x110L) != 0L) {
            TextViewBindingAdapter.setText(this.inputField, label);
        }
        if ((dirtyFlags & 0x180L) != 0L) {
            // The error string becomes the instruction text, refreshed when the error changes or
            // on a full pass.
            TextViewBindingAdapter.setText(this.instructionText, error);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Example: setVariable(73, true) calls setEnabled(true) and sets bit 0x20. Unknown ids
        // return false and change nothing, a null value for one of the boolean ids throws
        // NullPointerException when unboxed, and a value of the wrong type throws
        // ClassCastException.
        if (73 == variableId) {
            setEnabled((boolean) variable);
        }
        else if (97 == variableId) {
            setViewModel((ClickGuard) variable);
        }
        else if (107 == variableId) {
            setRequired((boolean) variable);
        }
        else if (110 == variableId) {
            setHint((String) variable);
        }
        else if (194 == variableId) {
            setError((String) variable);
        }
        else if (195 == variableId) {
            setHelperText((String) variable);
        }
        else if (209 == variableId) {
            setVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(final int callbackId, final View view) {
        final ClickGuard viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onSingleClick(view);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is 0x100, the bit that every mask in executeBindings contains.
            mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            // Bit 0x20 feeds only the 0x120 mask, which refreshes the enabled state of three
            // views.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable final ClickGuard viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // No mask in executeBindings includes 0x2, so a new view model writes no view; it is
            // read when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setRequired(final boolean required) {
        this.required = required;
        synchronized (this) {
            // Bit 0x4 feeds mask 0x104, which recomputes the icon visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    public void setHint(@Nullable final String hint) {
        hintText = hint;
        synchronized (this) {
            // Bit 0x1 feeds mask 0x181, so a new hint recomputes the field's hint.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override
    public void setError(@Nullable final String error) {
        this.error = error;
        synchronized (this) {
            // Bit 0x80 touches both the hint mask 0x181 and the instruction text mask 0x180,
            // because the error doubles as the fallback hint.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }

    @Override
    public void setHelperText(@Nullable final String helperText) {
        label = helperText;
        synchronized (this) {
            // Bit 0x10 feeds mask 0x110, which rewrites the input field's text.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(195);
        super.requestRebind();
    }

    @Override
    public void setVisible(final boolean visible) {
        this.visible = visible;
        synchronized (this) {
            // Bit 0x40 feeds mask 0x140, which sets the container's visibility.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
