/*
 * Binds a labelled text-input row. Ten setters (icon, text, hint, error, inputType and five
 * boolean flags) each store a value, mark their own bit in dirtyFlags and request a rebind.
 * executeBindings turns a snapshot of those bits into updates on leftImage, rightImage, hintView
 * and inputField. Text typed into inputField flows back through an inverse listener into setText,
 * which closes a two-way loop. One update goes through the project's ViewBindingAdapters, so the
 * DataBindingComponent passed in must supply them. The text watcher is attached only on a full
 * rebind, which invalidateAll starts.
 */
package io.ralsavan.traversal.databinding;

import io.ralsavan.traversal.BR;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.ViewBindingAdapters;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.BaseTextInputEditText;
import io.ralsavan.traversal.util.EmptyStateTextInputLayout;
import io.ralsavan.traversal.util.TextViewWithInstruction;

public class EditableFieldBinding extends TextInputFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // writes the edited text back into the bound text variable
    private InverseBindingListener inputFieldTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String inputFieldandroidTextJavaLangObject = TextViewBindingAdapter.getTextString(inputField);
            final EditableFieldBinding objectText = EditableFieldBinding.this;
            final String previousText = objectText.text;
            if (objectText != null) {
                objectText.setText(inputFieldandroidTextJavaLangObject);
            }
        }
    };
    /**
     * Bits: 0x1 icon, 0x2 focusable, 0x4 error, 0x10 visible, 0x20 clickable, 0x40 text, 0x200
     * inputType, 0x400 enabled, 0x800 required, 0x1000 hint, 0x2000 full rebind. Bits from 0x4000
     * up record branches in the local copy that executeBindings keeps. setStatus sets no bit.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        // These three views have ids but no binding expressions, so mapBindings puts them at slots
        // 5, 6 and 7 by id. Slots 0 to 4 come from bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llContainer, 5);
        sViewsWithIds.put(R.id.tilValue, 6);
        sViewsWithIds.put(R.id.tvError, 7);
    }

    public EditableFieldBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private EditableFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed-object slots: no variable is watched for its own changes, so onFieldChange
        // returns false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[5]
                , (EmptyStateTextInputLayout) bindings[6]
                , (TextView) bindings[7]
                , (TextViewWithInstruction) bindings[4]
                , (BaseTextInputEditText) bindings[3]
        );
        // Fails during construction when no binding component was given, rather than at the first
        // executeBindings, which calls getViewBindingAdapters on it.
        ensureBindingComponentIsNotNull(ViewBindingAdapters.class);
        this.container.setTag(null);
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        this.hintView.setTag(null);
        this.inputField.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind: 0x2000 is in every mask below, so all values are pushed and the text
            // watcher is attached.
            dirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown ids return false. A value of the wrong type fails its cast, and a null passed
        // for a boolean or int setter throws NullPointerException on unboxing.
        boolean variableSet = true;
        if (113 == variableId) {
            setIcon((Drawable) variable);
        }
        else if (74 == variableId) {
            setFocusableFlag((boolean) variable);
        }
        else if (BR.status == variableId) {
            setStatus((ClickGuard) variable);
        }
        else if (195 == variableId) {
            setText((String) variable);
        }
        else if (209 == variableId) {
            setRequired((boolean) variable);
        }
        else if (127 == variableId) {
            setInputType((int) variable);
        }
        else if (73 == variableId) {
            setEnabledFlag((boolean) variable);
        }
        else if (194 == variableId) {
            setHint((String) variable);
        }
        else if (107 == variableId) {
            setClickableFlag((boolean) variable);
        }
        else if (110 == variableId) {
            setError((String) variable);
        }
        else if (112 == variableId) {
            setVisibleFlag((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setIcon(Drawable Icon) {
        this.icon = Icon;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public void setFocusableFlag(boolean FocusableFlag) {
        this.focusable = FocusableFlag;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setStatus(ClickGuard Status) {
        this.status = Status;
    }

    @Override
    public void setText(String Text) {
        this.text = Text;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(195);
        super.requestRebind();
    }

    @Override
    public void setRequired(boolean Required) {
        this.required = Required;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }

    @Override
    public void setInputType(int InputType) {
        this.inputType = InputType;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    public void setEnabledFlag(boolean EnabledFlag) {
        this.enabled = EnabledFlag;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setHint(String Hint) {
        this.hint = Hint;
        synchronized (this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }

    @Override
    public void setClickableFlag(boolean ClickableFlag) {
        this.clickable = ClickableFlag;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    public void setError(String Error) {
        this.error = Error;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override
    public void setVisibleFlag(boolean VisibleFlag) {
        this.visible = VisibleFlag;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set by setters during this pass survive
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Drawable iconDrawable = this.icon;
        boolean focusableFlag = this.focusable;
        String errorString = this.error;
        boolean visibleFlag = this.visible;
        boolean clickableFlag = this.clickable;
        String objectTextString = this.text;
        int inputTypeInt = this.inputType;
        boolean enabledFlag = this.enabled;
        boolean requiredFlag = this.required;
        String hintString = this.hint;
        int leftImageVisible = 0;
        boolean notFocusable = false;
        boolean errorNotNull = false;
        int clickableInt = 0;
        boolean hasInputType = false;
        boolean notEnabled = false;
        int rightImageVisible = 0;
        boolean showError = false;
        String inputHint = null;
        {
            // Example: when bit 0x1 is set and icon is null, hasIcon is false, so leftImage
            // becomes GONE and its drawable is cleared.
            long dirtyFlags2 = dirtyFlags & 0x2001;
            if (dirtyFlags2 != 0L) {
                boolean hasIcon = iconDrawable != null;
                if (dirtyFlags2 != 0L) {
                    dirtyFlags |= hasIcon ? 0x8000L : 0x4000L;
                }
                // Without an icon, leftImage is hidden.
                leftImageVisible = hasIcon ? View.VISIBLE : View.GONE;
            }
        }
        {
            long dirtyFlags3 = dirtyFlags & 0x2002;
            if (dirtyFlags3 != 0L) {
                if (dirtyFlags3 != 0L) {
                    dirtyFlags |= focusableFlag ? 0x20000L : 0x10000L;
                }
                notFocusable = !focusableFlag;
            }
        }
        {
            // Mask 0x3004 (error, hint, full rebind) covers every input to the hint chosen for
            // inputField.
            long dirtyFlags4 = dirtyFlags & 0x3004;
            if (dirtyFlags4 != 0L) {
                errorNotNull = errorString != null;
                if (dirtyFlags4 != 0L) {
                    dirtyFlags |= errorNotNull ? 0x8000000L : 0x4000000L;
                }
            }
        }
        {
            long dirtyFlags5 = dirtyFlags & 0x2020;
            if (dirtyFlags5 != 0L) {
                if (dirtyFlags5 != 0L) {
                    dirtyFlags |= clickableFlag ? 0x800000L : 0x400000L;
                }
                // A clickable value of true gives INVISIBLE for leftImage; false gives VISIBLE.
                clickableInt = clickableFlag ? View.INVISIBLE : View.VISIBLE;
            }
        }
        {
            long dirtyFlags6 = dirtyFlags & 0x2200;
            if (dirtyFlags6 != 0L) {
                hasInputType = inputTypeInt != 0;
                if (dirtyFlags6 != 0L) {
                    dirtyFlags |= hasInputType ? 0x80000L : 0x40000L;
                }
            }
        }
        {
            long dirtyFlags7 = dirtyFlags & 0x2400;
            if (dirtyFlags7 != 0L) {
                if (dirtyFlags7 != 0L) {
                    dirtyFlags |= enabledFlag ? 0x20000000L : 0x10000000L;
                }
                notEnabled = !enabledFlag;
            }
        }
        {
            long dirtyFlags8 = dirtyFlags & 0x2800;
            if (dirtyFlags8 != 0L) {
                if (dirtyFlags8 != 0L) {
                    dirtyFlags |= requiredFlag ? 0x2000000L : 0x1000000L;
                }
                rightImageVisible = requiredFlag ? View.GONE : View.VISIBLE;
            }
        }
        // Evaluated only when the null-error branch bit 0x4000000 was set above. errorString is
        // therefore null here, its length counts as 0, and the result is false.
        boolean errorHasLength = (dirtyFlags & 0x4000000L) != 0L
                && (errorString != null ? errorString.length() : 0) > 0;
        // a zero value falls back to a length of 999
        if ((dirtyFlags & 0x2200) != 0L) {
            if (!hasInputType) {
                inputTypeInt = 999;
            }
        } else {
            // Outside mask 0x2200 this value goes unused, since setMaxLength runs under the same
            // mask. Inside it, an inputType of 32 gives a maximum length of 32.
            inputTypeInt = 0;
        }
        {
            long dirtyFlags10 = dirtyFlags & 0x3004;
            if (dirtyFlags10 != 0L) {
                // Example: a non-null error gives showError true, and inputField's hint becomes
                // that error text. A null error leaves showError false, so the hint string is
                // shown instead.
                showError = errorNotNull || errorHasLength;
                if (dirtyFlags10 != 0L) {
                    dirtyFlags |= showError ? 0x200000L : 0x100000L;
                }
            }
        }
        // the error, when present, takes the place of the hint
        long dirtyFlags11 = dirtyFlags & 0x3004;
        if (dirtyFlags11 != 0L) {
            inputHint = showError ? errorString : hintString;
        }
        {
            // leftImage visibility is written twice when bits 0x20 and 0x1 are both dirty. The
            // icon rule runs second and wins, so with no icon the view ends up GONE even if
            // clickable asked for INVISIBLE.
            if ((dirtyFlags & 0x2020) != 0L) {
                this.leftImage.setVisibility(clickableInt);
            }
            if ((dirtyFlags & 0x2001) != 0L) {
                ImageViewBindingAdapter.setImageDrawable(this.leftImage, iconDrawable);
                this.leftImage.setVisibility(leftImageVisible);
            }
            if ((dirtyFlags & 0x2800) != 0L) {
                // A required value of true hides rightImage; false shows it.
                this.rightImage.setVisibility(rightImageVisible);
            }
            if ((dirtyFlags & 0x2400) != 0L) {
                this.hintView.setEnabled(notEnabled);
                this.inputField.setEnabled(notEnabled);
            }
            if ((dirtyFlags & 0x3000) != 0L) {
                // hintView follows hint on bit 0x1000 or a full rebind. The error text reaches
                // only inputField's hint, never hintView.
                TextViewBindingAdapter.setText(this.hintView, hintString);
            }
            if ((dirtyFlags & 0x2010) != 0L) {
                // The visible value goes to the project adapter from the binding component, not to
                // setVisibility.
                mBindingComponent.getViewBindingAdapters().setIgnoreFirstUpper2(this.inputField, visibleFlag);
            }
            if ((dirtyFlags & 0x2002) != 0L) {
                this.inputField.setFocusableInTouchMode(notFocusable);
                this.inputField.setLongClickable(notFocusable);
            }
            if ((dirtyFlags & 0x2200) != 0L) {
                TextViewBindingAdapter.setMaxLength(this.inputField, inputTypeInt);
            }
            // dirtyFlags11 still holds the 0x3004 test from above, so the hint updates whenever
            // error, hint or a full rebind is pending.
            if (dirtyFlags11 != 0L) {
                this.inputField.setHint(inputHint);
            }
            if ((dirtyFlags & 0x2040) != 0L) {
                // The bound text is pushed on bit 0x40, including the write-back that follows each
                // edit through the inverse listener.
                TextViewBindingAdapter.setText(this.inputField, objectTextString);
            }
            if ((dirtyFlags & 0x2000) != 0L) {
                // Installed only on a full rebind, so the watcher is attached once per
                // invalidateAll rather than on every pass. The first three callbacks are left
                // null.
                TextViewBindingAdapter.setTextWatcher(this.inputField, null, null,
                        null, this.inputFieldTextAttrChanged);
            }
        }
    }
}
