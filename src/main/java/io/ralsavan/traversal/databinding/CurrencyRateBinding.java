/*
 * Binds an exchange-rate row: rateText shows the display string of mExchangeRate. The other five
 * views (the currency image, the delete button, two image views and the inner layout) are located
 * by resource id and passed on without bound values. setExchangeRate, or setVariable with id 124,
 * stores the rate, sets dirty bit 0x2, notifies property 124 and requests a rebind.
 * executeBindings rewrites the text when bit 0x2 or the full-refresh bit 0x4 is set.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import io.ralsavan.traversal.R;

public class CurrencyRateBinding extends ExchangeRateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 6 of the seven-slot array are found by id; slot 0 (the root) and slot 1
        // (rateText) are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.currencyImage, 4);
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.deleteText, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CurrencyRateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CurrencyRateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass's parameter order differs from slot order: slot 4 first, then 6, 3, 5 and
        // 2, and finally rateText from slot 1.
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 124 is accepted; any other id returns false and changes nothing.
        if (124 == variableId) {
            setExchangeRate((io.ralsavan.traversal.model.ExchangeRate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExchangeRate(@Nullable io.ralsavan.traversal.model.ExchangeRate ExchangeRate) {
        this.mExchangeRate = ExchangeRate;
        synchronized(this) {
            // Bit 0x2 marks the rate as changed; OR-ing keeps any full refresh that is already
            // pending.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // exchangeRate.display
        java.lang.String exchangeRateDisplay = null;
        // exchangeRate
        io.ralsavan.traversal.model.ExchangeRate exchangeRate = mExchangeRate;

        // Example: setExchangeRate alone leaves dirtyFlags at 0x2, and 0x2 & 0x6 = 0x2, so the
        // text is read again. After invalidateAll it is 0x4, and 0x4 & 0x6 = 0x4, with the same
        // result.
        if ((dirtyFlags & 0x6L) != 0) {


            // A null rate leaves the display string null, which clears rateText.
            if (exchangeRate != null) {
                // read exchangeRate.display
                exchangeRateDisplay = exchangeRate.getDisplay();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rateText, exchangeRateDisplay);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): exchangeRate
        flag 2 (0x4L): null
    flag mapping end*/
}
