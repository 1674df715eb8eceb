/*
 * Binds a labelled text input with an icon and an instruction line. Four values, each stored by
 * its own setter, map to four dirty bits: mEnabled 0x1 drives icon visibility, mErrorText 0x2
 * becomes the input's hint, mLabel 0x4 becomes the input's text, and mHint 0x8 becomes the
 * instruction text; 0x10 is a full refresh. Each setter stores its value, sets its bit, notifies
 * its id and requests a rebind, and executeBindings applies only the masked views. Typed text
 * flows back through inverseListener into setErrorText, so mLabel follows what the user types.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.util.BaseTextInputEditText;
import io.ralsavan.traversal.util.EmptyStateTextInputLayout;
import io.ralsavan.traversal.util.TextViewWithInstruction;

public class TextInputBinding4 extends CredentialInputBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    // Pushes text typed into the input field back into the bound value
    @NonNull
    private androidx.databinding.InverseBindingListener inverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text as a String.
            String label = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputField);
            // The typed text goes through setErrorText, which stores it in mLabel, sets bit 0x4
            // and schedules a pass that writes it back into inputField.
            TextInputBinding4 mv0 = TextInputBinding4.this;
            String mv0label = mv0.mLabel;
            boolean mv0LabelJavaLangObjectNull = (mv0) != (null);
            if (mv0LabelJavaLangObjectNull) {
                mv0.setErrorText(label);
            }
        }
    };

    public TextInputBinding4(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View view0) {
        // Six slots: slots 1 to 3 are found by tag, and slots 4 and 5 come from ids.
        this(component, view0, mapBindings(component, view0, 6, sIncludes, sViewsWithIds));
    }

    private TextInputBinding4(androidx.databinding.DataBindingComponent component, View view0, Object[] objArray) {
        super(component, view0, 0, (ImageView) objArray[1], (EmptyStateTextInputLayout) objArray[4], (TextView) objArray[5], (TextViewWithInstruction) objArray[3], (BaseTextInputEditText) objArray[2]);
        // Fails early when the DataBindingComponent is missing, because executeBindings calls
        // getViewBindingAdapters() on it.
        ensureBindingComponentIsNotNull(io.ralsavan.traversal.adapters.ViewBindingAdapters.class);
        iconView.setTag(null);
        rootLayout = (LinearLayout) objArray[0];
        rootLayout.setTag(null);
        instructionText.setTag(null);
        inputField.setTag(null);
        setRootTag(view0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 marks a full refresh; every mask below includes it, so every view is written on
            // the first pass.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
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
        // The ids match the ids notified by setEnabled, setHint, setErrorText and setValue; any
        // other id returns false.
        if (107 == variableId) {
            setEnabled((boolean) variable);
        }
        else if (110 == variableId) {
            setHint((String) variable);
        }
        else if (193 == variableId) {
            setErrorText((String) variable);
        }
        else if (194 == variableId) {
            setValue((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, since the count passed to the superclass is 0.
        return false;
    }

    @Override
    public void setEnabled(boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    public void setHint(@Nullable String inputHint) {
        // The value is stored in mErrorText under bit 0x2, and executeBindings applies it as
        // inputField's hint.
        this.mErrorText = inputHint;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override
    public void setErrorText(@Nullable String inputText) {
        // The value is stored in mLabel under bit 0x4 and becomes inputField's text.
        // inverseListener also calls this setter with the typed text.
        this.mLabel = inputText;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }

    @Override
    public void setValue(@Nullable String instruction) {
        // The value is stored in mHint under bit 0x8, and executeBindings writes it into
        // instructionText.
        this.mHint = instruction;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String errorText = null;
        String label = null;
        String hint = null;
        synchronized (this) {
            // The snapshot and reset happen under the lock, so a setter that runs during the pass
            // queues its own bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read outside the lock; the bits decide which of them are applied.
        boolean enabled = this.mEnabled;
        String errorText1 = this.mErrorText;
        String strlabel = this.mLabel;
        String strhint = this.mHint;

        int iconVisibility = 0;

        // 0x11 means the enabled bit or a full refresh.
        if ((dirtyFlags & 0x11L) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                if (enabled) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // The icon is hidden (but keeps its space) while the flag is set
            iconVisibility = (enabled) ? View.INVISIBLE : View.VISIBLE;
        }
        // Each mask pairs one value bit with 0x10. For example, after setValue the flags are 0x8:
        // 0x8 & 0x18 is nonzero but 0x8 & 0x14 is 0, so only the instruction text is rewritten.
        if ((dirtyFlags & 0x12L) != 0) {
            errorText = errorText1;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            label = strlabel;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            hint = strhint;
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.iconView.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(instructionText, hint);
        }
        // The watcher is installed once, on a full refresh, with null before, on and after
        // callbacks and inverseListener, so each text change calls onChange.
        if ((dirtyFlags & 0x10L) != 0) {
            mBindingComponent.getViewBindingAdapters().setIgnoreFirstUpper2(inputField, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(inputField, null, null
                    , null, inverseListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The hint comes from mErrorText, which setHint stored.
            inputField.setHint(errorText);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged, so
            // echoing typed text back from inverseListener does not loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(inputField, label);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids resolve slots 4 and 5, the input layout and the error text.
        sViewsWithIds.put(R.id.text_input_layout, 4);
        sViewsWithIds.put(R.id.tvError, 5);
    }
}
