/*
 * Binds one ExchangeRate into a list row: the currency goes to nameText and the value of
 * exchangeRate() goes to rateText. setExchangeRate sets dirty bit 0x2 and a full refresh sets 0x4;
 * executeBindings rewrites both texts when either bit is present. The rate object is not observed,
 * so a change inside it shows only after it is set again.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.ExchangeRate;

public class ExchangeRateItemBinding2 extends ExchangeRateItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set until the constructor's invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void setExchangeRate(@Nullable ExchangeRate exchangeRate1) {
        // No updateRegistration call is made, so later changes inside the object do not trigger a
        // rebind.
        mExchangeRate = exchangeRate1;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 124 is also the id that setVariable routes to this setter.
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    public ExchangeRateItemBinding2(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View view0) {
        // Five slots: the row root is at 0, the two texts at 1 and 2 are found by tag, and slots 3
        // and 4 come from ids.
        this(component, view0, mapBindings(component, view0, 5, sIncludes, sViewsWithIds));
    }

    private ExchangeRateItemBinding2(androidx.databinding.DataBindingComponent component, View view0, Object[] objArray) {
        // rowLayout receives objArray[0], the root itself, so the root needs no separate field.
        // The count 0 means there are no observable slots.
        super(component, view0, 0, (TextView) objArray[1], (TextView) objArray[2], (CircleImageView) objArray[3], (TextView) objArray[4], (RelativeLayout) objArray[0]);
        nameText.setTag(null);
        rateText.setTag(null);
        rowLayout.setTag(null);
        setRootTag(view0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit, distinct from the rate bit 0x2.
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
        if (124 == variableId) {
            setExchangeRate((ExchangeRate) variable);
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Both texts start as null, so a null rate writes null into both TextViews.
        String exchangeRateCurrency = null;
        String exchangeRateExchangeRate = null;
        synchronized (this) {
            // The flags are read and reset together under the lock, so a concurrent
            // setExchangeRate is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExchangeRate exchangeRate = this.mExchangeRate;

        // 0x6 is 0x2 | 0x4. For example, setExchangeRate leaves the flags at 0x2, and 0x2 & 0x6 is
        // nonzero, so both texts update together.
        if ((dirtyFlags & 0x6L) != 0) {
            if (exchangeRate != null) {
                exchangeRateCurrency = exchangeRate.getCurrency();
                exchangeRateExchangeRate = exchangeRate.exchangeRate();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameText, exchangeRateCurrency);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(rateText, exchangeRateExchangeRate);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 are the row image and the symbol view, which receive no bound values.
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.symbol, 4);
    }
}
