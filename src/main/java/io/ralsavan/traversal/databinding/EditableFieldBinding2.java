/*
 * Binds a text-entry row to the TextInputBinding7 base views and keeps the edit text's content and
 * a field of this class in step through a two-way text watcher. The layout's variables are fields,
 * each with its own dirty bit: 0x1 readOnly, 0x2 text, 0x4 checkable, 0x8 invisible, 0x10 the
 * value setText stores, 0x20 maxLength, 0x40 is_disabled and 0x80 label. 0x100 is the
 * full-invalidation bit. executeBindings takes and clears the word under the instance lock,
 * computes derived values for each group whose bits are set, and then pushes only those groups to
 * the views. User typing reaches the watcher, which calls setText. That sets 0x10, and the next
 * pass writes the stored value back into the edit text.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.ViewBindingAdapters;
import io.ralsavan.traversal.util.BaseTextInputEditText;
import io.ralsavan.traversal.util.EmptyStateTextInputLayout;
import io.ralsavan.traversal.util.TextViewWithInstruction;

public class EditableFieldBinding2 extends TextInputBinding7 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    // Writes what the user types back into the bound text
    private InverseBindingListener mEditTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current edit text content as a String so it can be stored through setText.
            String value = TextViewBindingAdapter.getTextString(EditableFieldBinding2.this.textInputEdittext);
            EditableFieldBinding2 binding = EditableFieldBinding2.this;
            String old = binding._hint;
            if (binding != null) {
                // setText stores the value and requests a rebind. TextViewBindingAdapter.setText
                // leaves the view alone when the text is equal, so the round trip does not keep
                // firing the watcher.
                binding.setText(value);
            }
        }
    };
    private long mDirtyFlags;
    // Variables of this layout that the base does not declare; only setText assigns one of them.
    private boolean readOnly;
    private String text;
    private boolean checkable;
    private boolean invisible;
    private String _hint;
    private int maxLength;
    private boolean is_disabled;

    public EditableFieldBinding2(DataBindingComponent bindingComponent, View root) {
        // Six slots: tilValue and tvError come from the id table at 4 and 5, and indices 0 to 3
        // are the other views passed to the base.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private EditableFieldBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[0], (EmptyStateTextInputLayout) bindings[4], (TextView) bindings[5], (TextViewWithInstruction) bindings[3], (BaseTextInputEditText) bindings[2]);
        // Every bit is set until invalidateAll narrows the word to 0x100.
        this.mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        // Fails early when the binding component cannot supply ViewBindingAdapters, which
        // executeBindings needs for setIgnoreFirstUpper2.
        this.ensureBindingComponentIsNotNull(ViewBindingAdapters.class);
        this.inputContainer.setTag(null);
        this.iconImage.setTag(null);
        this.textInstruction.setTag(null);
        this.textInputEdittext.setTag(null);
        this.setRootTag(root);
        // 0x100 appears in every mask tested in executeBindings, so the first pass runs every
        // block, including the one that attaches the watcher.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean _readOnly = readOnly;
        String _text = text;
        boolean _checkable = checkable;
        boolean _invisible = invisible;
        String _hint = this._hint;
        int _maxLength = maxLength;
        boolean _is_disabled = is_disabled;
        String _label = label;
        boolean _showText = true;
        boolean _useText = false;
        // Each group pairs its variable's own bit with 0x100; here 0x1 for readOnly.
        long _readOnlyDirty = dirtyFlags & 0x101L;
        boolean _readOnly_not;
        if (_readOnlyDirty != 0L) {
            if (_readOnlyDirty != 0L) {
                if (_readOnly) {
                    // The bits from 0x200 upward that are ORed in here and below record which
                    // branch was taken; of them only 0x20000 is tested later, in the _textNotEmpty
                    // step.
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }
            _readOnly_not = !_readOnly;
        } else {
            _readOnly_not = false;
        }
        // 0x182 joins text 0x2, label 0x80 and 0x100, because the hint depends on both text and
        // label.
        long _textDirty = dirtyFlags & 0x182L;
        boolean _hasText;
        if (_textDirty != 0L) {
            _hasText = _text != null;
            if (_textDirty != 0L) {
                if (_hasText) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            _hasText = false;
        }
        long _invisibleDirty = dirtyFlags & 0x108L;
        int _invisibleVisibility;
        if (_invisibleDirty != 0L) {
            if (_invisibleDirty != 0L) {
                if (_invisible) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if (_invisible) {
                // View.INVISIBLE, so the hidden row keeps its space.
                _invisibleVisibility = View.INVISIBLE;
            } else {
                _invisibleVisibility = View.VISIBLE;
            }
        } else {
            // 0 equals View.VISIBLE, but it is applied only when 0x108 is dirty, and in that case
            // the branch above has already set it.
            _invisibleVisibility = 0;
        }
        long _maxLengthDirty = dirtyFlags & 0x120L;
        boolean _hasMaxLength;
        if (_maxLengthDirty != 0L) {
            // A maxLength of 0 counts as no limit.
            _hasMaxLength = _maxLength != 0;
            if (_maxLengthDirty != 0L) {
                if (_hasMaxLength) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            _hasMaxLength = false;
        }
        long _disabledDirty = dirtyFlags & 0x140L;
        boolean _editEnabled;
        boolean _labelEnabled;
        if (_disabledDirty != 0L) {
            if (_disabledDirty != 0L) {
                if (_is_disabled) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            // Enabled and label state both follow the inverse of is_disabled.
            _editEnabled = !_is_disabled;
            _labelEnabled = !_is_disabled;
        } else {
            _editEnabled = false;
            _labelEnabled = false;
        }
        // 0x20000 is added above only when _text is null, and then the length counted here is 0.
        boolean _textNotEmpty = (dirtyFlags & 0x20000L) != 0L && (_text != null ? _text.length() : 0) > 0;
        // Example: with 0x20 or 0x100 dirty, a maxLength of 0 becomes 999 and 40 stays 40. When
        // neither bit is set the value is zeroed, but setMaxLength is skipped in that case too.
        if ((dirtyFlags & 0x120L) != 0L) {
            // No limit given: fall back to 999 characters
            if (!_hasMaxLength) {
                _maxLength = 999;
            }
        } else {
            _maxLength = 0;
        }
        long _hintDirty = dirtyFlags & 0x182L;
        // _showText starts true, so a non-null text keeps it. A null text takes _textNotEmpty
        // instead. Example: text "Ann" gives hint "Ann"; text null with label "Name" gives hint
        // "Name".
        if (_hintDirty != 0L) {
            if (!_hasText) {
                _showText = _textNotEmpty;
            }
            if (_hintDirty != 0L) {
                if (_showText) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // Outside 0x182 _useText stays false, but the hint is then not written at all.
            _useText = _showText;
        }
        long _hintTextDirty = dirtyFlags & 0x182L;
        // The hint shows the text when set, otherwise the label
        String _text_dynamic = _hintTextDirty != 0L ? (!_useText ? _label : _text) : null;
        if ((dirtyFlags & 0x108L) != 0L) {
            // inputContainer is the LinearLayout at slot 0, the row's root, so the whole row is
            // shown or hidden.
            this.inputContainer.setVisibility(_invisibleVisibility);
        }
        if ((dirtyFlags & 0x140L) != 0L) {
            // Clickable, enabled and focusable follow the one flag, so a disabled field takes no
            // input from touch or focus.
            this.textInstruction.setEnabled(_labelEnabled);
            this.textInputEdittext.setClickable(_editEnabled);
            this.textInputEdittext.setEnabled(_editEnabled);
            this.textInputEdittext.setFocusable(_editEnabled);
        }
        if ((0x180L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textInstruction, _label);
        }
        if ((0x104L & dirtyFlags) != 0L) {
            // Needs mBindingComponent to supply ViewBindingAdapters, which the constructor checks.
            this.mBindingComponent.getViewBindingAdapters().setIgnoreFirstUpper2(this.textInputEdittext, _checkable);
        }
        if ((0x101L & dirtyFlags) != 0L) {
            // A read-only field stops taking focus on touch and stops responding to long presses.
            this.textInputEdittext.setFocusableInTouchMode(_readOnly_not);
            this.textInputEdittext.setLongClickable(_readOnly_not);
        }
        if (_hintTextDirty != 0L) {
            this.textInputEdittext.setHint(_text_dynamic);
        }
        if ((dirtyFlags & 0x120L) != 0L) {
            TextViewBindingAdapter.setMaxLength(this.textInputEdittext, _maxLength);
        }
        if ((0x110L & dirtyFlags) != 0L) {
            // Writes the value setText stored into the edit text; 0x10 comes from setText, 0x100
            // from invalidateAll.
            TextViewBindingAdapter.setText(this.textInputEdittext, _hint);
        }
        if ((dirtyFlags & 0x100L) != 0L) {
            // The watcher is attached only on a full invalidation, not on every setText rebind.
            // setTextWatcher replaces the watcher it tracked before, so repeated invalidations do
            // not stack watchers.
            TextViewBindingAdapter.setTextWatcher(this.textInputEdittext, null, null, null, mEditTextWatcher);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 195 is the id setText publishes; any other id returns false.
        if (195 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops any pending variable bits, but 0x100 alone still selects
            // every block.
            this.mDirtyFlags = 0x100L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setText(String Text) {
        // The value goes into _hint, which executeBindings writes into the edit text under bit
        // 0x10.
        this._hint = Text;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        // Notifying id 195 lets observers of that variable see edits pushed in by the watcher.
        this.notifyPropertyChanged(195);
        super.requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tilValue, 4);
        sViewsWithIds.put(R.id.tvError, 5);
    }

}
