/*
 * Binds one price row: the row's title text and its amount text, both taken from a
 * VisaProduct.Price. The setters store a value, set a dirty bit under the object lock and request
 * a rebind. executeBindings takes and clears those bits, then writes both texts only when the
 * price bit or the full-invalidate bit is set.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.model.visa.VisaProduct;

/**
 * Binding of cost_details_item: a price's name (its title) and its amount with the currency.
 */
public class VisaPriceBinding2 extends VisaPriceBinding {

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    /**
     * Starts at -1, so every bit is set until the first executeBindings. Bit 0x1 marks the price,
     * 0x2 the checked value and 0x4 a full invalidate.
     */
    private long mDirtyFlags = -1;

    public VisaPriceBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots with no include or id map: slot 0 is the root layout, slot
        // 1 the title text and slot 2 the amount text that the base class keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private VisaPriceBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces every earlier bit with 0x4 alone. The 0x5 mask in executeBindings includes
            // 0x4, so a full invalidate still rewrites both texts.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted here; values arrive only through setPrice and setChecked.
        return false;
    }

    @Override
    public void setPrice(@Nullable VisaProduct.Price price) {
        this.mPrice = price;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setChecked(@Nullable Boolean checked) {
        this.mChecked = checked;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the same lock the setters use, so a setter that
            // runs during the binding pass marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VisaProduct.Price price = mPrice;
        // After setPrice, 0x1 & 0x5 = 1 and both texts are written. After only setChecked, 0x2 &
        // 0x5 = 0 and nothing is written. A null price sets both texts to null.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(mboundView1, price != null ? price.getTitle() : null);
            TextViewBindingAdapter.setText(amountText, price != null ? price.getDisplayPrice() : null);
        }
    }
}
