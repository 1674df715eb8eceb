/*
 * Binds an input row whose views take text, an icon drawable and enabled and loading flags, and
 * whose buttons send clicks to a ClickGuard. Each setter stores its value in a PodsFormBinding
 * field, ORs in a dirty bit and requests a rebind. executeBindings snapshots every field, lets the
 * dirty bits decide which views are updated, and adds derived bits for the branches it takes. The
 * cancel and submit buttons both reach visaInfo through onItemClick, together with parentBinding
 * and pods when a parent is set.
 */
package io.ralsavan.traversal.databinding;

import io.ralsavan.traversal.BR;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.ViewBindingAdapters;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.BaseTextInputEditText;
import io.ralsavan.traversal.util.TextViewWithInstruction;

public class InputFieldBinding extends PodsFormBinding implements PositionClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIndexes;
    private final View.OnClickListener secondaryClickListener;
    private final View.OnClickListener primaryClickListener;
    private long dirtyFlags;
    
    public InputFieldBinding(final DataBindingComponent dataBindingComponent, final View root) {
        // Nine views are mapped with no includes, and indexes 7 and 8 come from the id table in
        // the static block.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 9, InputFieldBinding.includedLayouts, InputFieldBinding.viewIndexes));
    }
    
    private InputFieldBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 1, (Button)array[3], (Button)array[6], (ImageView)array[1], (ImageView)array[2], (FrameLayout)array[0], (BaseTextInputEditText)array[5], (TextInputLayout)array[7], (TextView)array[8], (TextViewWithInstruction)array[4]);
        // Starts with every bit set, and invalidateAll narrows this to the full-rebind bit 0x1000.
        this.dirtyFlags = -1L;
        // executeBindings calls ViewBindingAdapters through mBindingComponent, so a missing
        // component is caught at construction.
        this.ensureBindingComponentIsNotNull(ViewBindingAdapters.class);
        this.cancelButton.setTag(null);
        this.submitButton.setTag(null);
        this.photoView.setTag(null);
        this.removeView.setTag(null);
        this.container.setTag(null);
        this.inputText.setTag(null);
        this.instructionView.setTag(null);
        this.setRootTag(view);
        // Id 2 goes to the submit button and id 1 to the cancel button, and onItemClick handles
        // both ids the same way.
        this.secondaryClickListener = new PositionClickListener(this, 2);
        this.primaryClickListener = new PositionClickListener(this, 1);
        this.invalidateAll();
    }
    
    private boolean onViewModelChanged(final PodsFormBinding podsFormBinding, final int n) {
        // Only property id 0 of the observed parent binding sets bit 1, and any other property
        // returns false.
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }
    
    @Override
    public void setPosition(final Integer n) {
    }
    
    @Override
    public void setHint(final String reference) {
        this.reference = reference;
        synchronized (this) {
            this.dirtyFlags |= 0x800L;
        }
        this.notifyPropertyChanged(194);
        super.requestRebind();
    }
    
    @Override
    public void setLabel(final String hint) {
        this.hint = hint;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(195);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Source bits are 0x1 parent, 0x2 icon, 0x4 label, 0x8 visaInfo, 0x10 enabled, 0x80 hint,
        // 0x100 pods, 0x400 loading, 0x800 reference and 0x1000 full rebind. Bits from 0x2000
        // upward are only derived within this pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The locals are named after what they feed: hint holds the label field, label holds the
        // hint field and instruction holds the reference field.
        final Drawable photoDrawable = this.icon;
        final String hint = this.label;
        final boolean enabled = this.enabled;
        final String label = this.hint;
        final boolean loading = this.loading;
        final String instruction = this.reference;
        boolean useHint = false;
        boolean hasHint;
        // 0x1804 covers a change to label or reference, or a full rebind. Bit 0x40000 or 0x20000
        // then records whether the local hint is non-null.
        if ((dirtyFlags & 0x1804L) != 0x0L) {
            hasHint = hint != null;
            if ((dirtyFlags & 0x1804L) != 0x0L) {
                if (hasHint) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
            }
        }
        else {
            hasHint = false;
        }
        int photoVisibility;
        if ((dirtyFlags & 0x1010L) != 0x0L) {
            if ((dirtyFlags & 0x1010L) != 0x0L) {
                if (enabled) {
                    dirtyFlags |= 65536L;
                }
                else {
                    dirtyFlags |= 32768L;
                }
            }
            // Enabled hides the photo but keeps its space.
            photoVisibility = enabled ? View.INVISIBLE : View.VISIBLE;
        }
        else {
            photoVisibility = 0;
        }
        final boolean actionsEnabled = (dirtyFlags & 0x1400L) != 0x0L && !loading;
        // Bit 0x20000 is set only when hint is null, so the length seen here is 0 and this stays
        // false. useHint therefore follows hint != null alone.
        final boolean hintNotEmpty = (dirtyFlags & 0x20000L) != 0x0L && (hint != null ? hint.length() : 0) > 0;
        if ((dirtyFlags & 0x1804L) != 0x0L) {
            useHint = hasHint || hintNotEmpty;
            if ((dirtyFlags & 0x1804L) != 0x0L) {
                if (useHint) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }
        // The input's hint is the label when one is set, otherwise the reference text.
        final long hintFlags = dirtyFlags & 0x1804L;
        String inputHint;
        // For example, setReference("Passport") makes the input hint "Passport". With
        // setReference(null) and setHint("Enter number") the hint is "Enter number". An empty
        // label still wins, because only null falls back to the reference text.
        if (hintFlags != 0L) {
            if (useHint) {
                inputHint = hint;
            }
            else {
                inputHint = instruction;
            }
        }
        else {
            inputHint = null;
        }
        // Both buttons and the instruction view are enabled only while loading is false.
        if ((dirtyFlags & 0x1400L) != 0x0L) {
            this.cancelButton.setEnabled(actionsEnabled);
            this.submitButton.setEnabled(actionsEnabled);
            this.instructionView.setEnabled(actionsEnabled);
        }
        // These are applied only on a full rebind, since no setter sets bit 0x1000.
        if ((dirtyFlags & 0x1000L) != 0x0L) {
            this.cancelButton.setOnClickListener(this.primaryClickListener);
            this.submitButton.setOnClickListener(this.secondaryClickListener);
            this.mBindingComponent.getViewBindingAdapters().setIgnoreFirstUpper2(this.inputText, true);
        }
        if ((dirtyFlags & 0x1010L) != 0x0L) {
            this.photoView.setVisibility(photoVisibility);
        }
        // The icon drawable goes to removeView, not to photoView.
        if ((dirtyFlags & 0x1002L) != 0x0L) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.removeView, photoDrawable);
        }
        if (hintFlags != 0L) {
            this.inputText.setHint(inputHint);
        }
        // The hint field, set by setLabel, becomes the input's text.
        if ((dirtyFlags & 0x1080L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputText, label);
        }
        // The reference field, set by setHint, becomes the instruction text.
        if ((dirtyFlags & 0x1800L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.instructionView, instruction);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 97 sets visaInfo and 110 sets the label field through setReference. A null passed for id
        // 73 or 107 fails when it is unboxed to boolean.
        if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (194 == variableId) {
            setHint((String) variable);
        }
        else if (195 == variableId) {
            setLabel((String) variable);
        }
        else if (21 == variableId) {
            setParentBinding((PodsFormBinding) variable);
        }
        else if (73 == variableId) {
            setLoading((boolean) variable);
        }
        else if (88 == variableId) {
            setPods((Pods) variable);
        }
        else if (97 == variableId) {
            setVisaInfo((ClickGuard) variable);
        }
        else if (107 == variableId) {
            setEnabled((boolean) variable);
        }
        else if (110 == variableId) {
            setReference((String) variable);
        }
        else if (113 == variableId) {
            setIcon((Drawable) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public final void onItemClick(final int n, final View view) {
        final Pods pods;
        final ClickGuard visaInfo;
        final PodsFormBinding parentBinding;
        // Any id other than 1 or 2 is ignored. When parentBinding is set, the guard gets the view,
        // the parent and pods; otherwise it gets only the view. A null visaInfo drops the click.
        if (n != 1) {
            if (n != 2) {
                return;
            }
            pods = this.pods;
            visaInfo = this.visaInfo;
            parentBinding = this.parentBinding;
            if (parentBinding != null) {
                if (visaInfo == null) {
                    return;
                }
                visaInfo.onSingleClickWithBinding(view, parentBinding, pods);
                return;
            }
            if (visaInfo == null) {
                return;
            }
        }
        else {
            pods = this.pods;
            visaInfo = this.visaInfo;
            parentBinding = this.parentBinding;
            if (parentBinding != null) {
                if (visaInfo == null) {
                    return;
                }
                visaInfo.onSingleClickWithBinding(view, parentBinding, pods);
                return;
            }
            if (visaInfo == null) {
                return;
            }
        }
        visaInfo.onSingleClick(view);
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-rebind bit alone, which every view update in
            // executeBindings checks for.
            this.dirtyFlags = 4096L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        if (n != 0) {
            return false;
        }
        return this.onViewModelChanged((PodsFormBinding)o, n2);
    }
    
    @Override
    public void setParentBinding(final PodsFormBinding parentBinding) {
        // Observes the parent as local field 0, in place of any earlier registration, so its
        // property changes reach onFieldChange.
        this.updateRegistration(0, parentBinding);
        this.parentBinding = parentBinding;
        synchronized (this) {
            // Bits 0x1, 0x8 and 0x100 are not read in executeBindings, because parentBinding,
            // visaInfo and pods are only read when a click arrives.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(21);
        super.requestRebind();
    }
    
    @Override
    public void setLoading(final boolean loading) {
        this.loading = loading;
        synchronized (this) {
            this.dirtyFlags |= 0x400L;
        }
        this.notifyPropertyChanged(73);
        super.requestRebind();
    }
    
    @Override
    public void setPods(final Pods pods) {
        this.pods = pods;
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(88);
        super.requestRebind();
    }
    
    @Override
    public void setVisaInfo(final ClickGuard visaInfo) {
        this.visaInfo = visaInfo;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(97);
        super.requestRebind();
    }
    
    @Override
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(107);
        super.requestRebind();
    }
    
    @Override
    public void setReference(final String label) {
        // The value goes into the label field under bit 0x4, and a non-null value becomes the
        // input hint.
        this.label = label;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(110);
        super.requestRebind();
    }
    
    @Override
    public void setIcon(final Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(113);
        super.requestRebind();
    }
    
    static {
        viewIndexes = new SparseIntArray();
        // These two views carry no binding tag and are located by id.
        InputFieldBinding.viewIndexes.put(R.id.tilValue, 7);
        InputFieldBinding.viewIndexes.put(R.id.tvError, 8);
    }
}
