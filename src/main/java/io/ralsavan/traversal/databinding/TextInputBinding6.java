/*
 * Binds a labeled text input to a text string, a hint and a mandatory flag. Each setter stores its
 * value, sets its own dirty bit (0x4 text, 0x20 hint, 0x80 mandatory) and requests a rebind.
 * invalidateAll sets 0x100, which every mask in executeBindings includes, so a full pass writes
 * everything. The text watcher installed on that full pass sends typed text back through setText,
 * making the binding two-way.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.BR;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.util.BaseTextInputEditText;
import io.ralsavan.traversal.util.TextViewWithInstruction;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class TextInputBinding6 extends AbstractTextInputBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the selected-value container needs an id lookup. Slots 1 and 2, the instruction
        // text and the input, are found by binding tags.
        sViewsWithIds.put(R.id.selectedValue, 3);
    }

    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String value = this.text;
        String instruction = this.hint;
        boolean editable = this.mandatory;
        boolean editableEnabled = false;

        // Mask 0x180 is the mandatory bit or a full pass. editableEnabled is the inverse of
        // mandatory, so mandatory true disables the input and mandatory false enables it.
        if ((dirtyFlags & 0x180L) != 0L) {
            // Binding code
            if (editable) {
                dirtyFlags |= 0x400L;
            } else {
                dirtyFlags |= 0x200L;
            }
            editableEnabled = !editable;
        }
        if ((dirtyFlags & 0x180L) != 0L) {
            this.inputEditText.setFocusableInTouchMode(editableEnabled);
            this.inputEditText.setLongClickable(editableEnabled);
            this.inputEditText.setEnabled(editableEnabled);
        }
        // Runs on the hint bit 0x20 or a full pass. With flags 0x20, 0x20 & 0x120 = 0x20, so only
        // the instruction text is rewritten.
        if ((dirtyFlags & 0x120L) != 0L) {
            TextViewBindingAdapter.setText(this.instructionText, instruction);
        }
        // Runs on the text bit 0x4 or a full pass. When the watcher passes typed text to setText,
        // this pass writes the same string back. TextViewBindingAdapter.setText leaves the view
        // alone when the contents match, which stops the loop.
        if ((dirtyFlags & 0x104L) != 0L) {
            TextViewBindingAdapter.setText(this.inputEditText, value);
        }
        // The watcher is installed only on a full pass, so text, hint or mandatory changes do not
        // reinstall it.
        if ((dirtyFlags & 0x100L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.inputEditText, null, null, null, mTextAttrChanged);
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
        // Ids 73, 198 and 208 and BR.viewModel are accepted. Any other id returns false.
        if (73 == variableId) {
            setMandatory((boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setPresenter((ClickGuard) variable);
        }
        else if (198 == variableId) {
            setHint((String) variable);
        }
        else if (208 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public TextInputBinding6(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    // Writes text typed into the input back to the bound value
    private InverseBindingListener mTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current input text and hands it to setText, which updates text, sets bit
            // 0x4 and requests a rebind.
            String callbackArg = TextViewBindingAdapter.getTextString(TextInputBinding6.this.inputEditText);
            TextInputBinding6 binding = TextInputBinding6.this;
            String value = binding.text;
            if (binding != null) {
                binding.setText(callbackArg);
            }
        }
    };

    private boolean onChangeModel(PodDetailBinding Model, int fieldId) {
        // Only fieldId 0, the whole-object change, sets bit 0x1 and reports the change as handled.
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
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((PodDetailBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setPresenter(ClickGuard ViewModel) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.presenter = ViewModel;
    }

    @Override
    public void setHint(String instruction) {
        this.hint = instruction;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    public void setMandatory(boolean editable) {
        this.mandatory = editable;
        synchronized(this) {
            // Bit 0x80 is part of mask 0x180, so the next pass reapplies the enabled state.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setText(String value) {
        this.text = value;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(208);
        super.requestRebind();
    }

    private TextInputBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[0]
                , (LinearLayout) bindings[3]
                , (TextViewWithInstruction) bindings[1]
                , (BaseTextInputEditText) bindings[2]
        );
        this.rootLayout.setTag(null);
        this.instructionText.setTag(null);
        this.inputEditText.setTag(null);
        setRootTag(root);
        // Runs after the tags are cleared, so the first full pass writes the text, the hint and
        // the enabled state and installs the watcher.
        invalidateAll();
    }
}
