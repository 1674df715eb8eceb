/*
 * Binds a payment option row whose radio button's checked state follows the selected flag.
 * setVariable routes variable id 117 to setSelected and BR.paymentMethod to setPaymentMethod.
 * setSelected stores the flag, sets bit 0x1 and requests a rebind, while setPaymentMethod only
 * stores the object. executeBindings copies and clears the flags, then writes the checked state
 * when bit 0x1 or the full-rebind bit 0x4 is set.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import io.ralsavan.traversal.BR;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.apiresponse.GetPaymentOptionsResponse;

public class PaymentOptionItemBinding extends PaymentOptionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slot 2 comes from the id map; slots 0 and 1 are the row layout and the radio button
        // cast below.
        sViewsWithIds.put(R.id.tvValue, 2);
    }

    // dirty flags
    private long mDirtyFlags = -1L;

    public PaymentOptionItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PaymentOptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (RadioButton) bindings[1]
                , (TextView) bindings[2]
        );
        this.rowLayout.setTag(null);
        this.radioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit, and it is included in the 0x5 mask that executeBindings
            // tests.
            mDirtyFlags = 0x4L;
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
        if (117 == variableId) {
            setSelected((boolean) variable);
        }
        else if (BR.paymentMethod == variableId) {
            setPaymentMethod((GetPaymentOptionsResponse.PaymentMethod) variable);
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
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }

    @Override
    public void setPaymentMethod(GetPaymentOptionsResponse.PaymentMethod PaymentMethod) {
        this.mPaymentMethod = PaymentMethod;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = mSelected;

        // Mask 0x5 means selected changed or a full rebind is due, and it records bit 0x10 or 0x8
        // for true or false. Otherwise selected is reset to false, but the radio button is not
        // touched because the write below uses the same mask.
        if ((dirtyFlags & 0x5L) != 0) {
            // read selected ? _ : false
            dirtyFlags |= selected ? 0x10L : 0x8L;
        } else {
            selected = false;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // For example, setSelected(true) leaves 0x1 dirty; 0x1 & 0x5 is non-zero, so the radio
            // button is checked. setSelected(false) unchecks it the same way.
            CompoundButtonBindingAdapter.setChecked(this.radioButton, selected);
        }
    }
}
