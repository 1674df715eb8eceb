/*
 * Binds an exchange-rate request and a presenter into a currency picker screen. The request's main
 * currency becomes currencyLabel's text, and clicks on currencyLabel and flagIcon reach
 * onItemClick through PositionClickListener ids 1 and 2, which forwards them to the presenter.
 * Setters mark dirty bits (0x1 request, 0x2 presenter) and request a rebind; 0x10 means full
 * refresh. executeBindings snapshots and clears the bits, then touches only the views whose masks
 * match. The request is also watched as observable slot 0, so its own change notices set 0x1.
 */
package io.ralsavan.traversal.databinding;

import io.ralsavan.traversal.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.autofit.et.lib.AutoFitEditText;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.ui.currencyexchange.CurrencyExchangeHandler;

public class CurrencyExchangeBinding2 extends CurrencyExchangeBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set until the constructor's invalidateAll sets 0x10.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Each listener carries its source id (2 for flagIcon, 1 for currencyLabel), and onItemClick
     * switches on that id.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    @Override
    public void setRequest(@Nullable io.ralsavan.traversal.model.apirequest.ExchangeRateRequest request) {
        // Watches the request as observable slot 0, so its change notices reach onFieldChange and
        // onChangeRequest.
        updateRegistration(0, request);
        mExchangeRateRequest = request;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 167 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    public void setCurrencyCode(@Nullable String currencyCode) {
    }

    public CurrencyExchangeBinding2(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View view0) {
        // Eight slots: the root is at 0, slots 1 and 2 are found by tag, and slots 3 to 7 come
        // from sViewsWithIds.
        this(component, view0, mapBindings(component, view0, 8, sIncludes, sViewsWithIds));
    }

    private CurrencyExchangeBinding2(androidx.databinding.DataBindingComponent component, View view0, Object[] objArray) {
        // The count 1 matches the single observable slot, slot 0 for the request.
        super(component, view0, 1, (ImageView) objArray[2], (AutoFitEditText) objArray[5], (LinearLayout) objArray[4], (RelativeLayout) objArray[6], (RecyclerView) objArray[7], (TextView) objArray[1], (View) objArray[3]);
        flagIcon.setTag(null);
        currencyLabel.setTag(null);
        mboundView0 = (RelativeLayout) objArray[0];
        mboundView0.setTag(null);
        setRootTag(view0);
        // The listeners exist before invalidateAll, so the first pass can attach them.
        mCallback2 = new PositionClickListener(this, 2);
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies outside the variable bits 0x1 and 0x2 and marks a full refresh.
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
        // Ids 167 and 97 match the ids notified by setRequest and setPresenter; any other id
        // except BR.currencyCode falls through and returns false.
        if (167 == variableId) {
            setRequest((io.ralsavan.traversal.model.apirequest.ExchangeRateRequest) variable);
        }
        else if (BR.currencyCode == variableId) {
            setCurrencyCode((String) variable);
        }
        else if (97 == variableId) {
            setPresenter((CurrencyExchangeHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the request registered in setRequest.
                return onChangeRequest((io.ralsavan.traversal.model.apirequest.ExchangeRateRequest) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRequest(io.ralsavan.traversal.model.apirequest.ExchangeRateRequest ExchangeRateRequest, int fieldId) {
        // Only field id 0 marks the request dirty; any other field id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String requestMainCurrency = null;
        synchronized (this) {
            // The copy and reset happen under the lock, so a change that arrives during the pass
            // sets fresh bits for a later pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.ralsavan.traversal.model.apirequest.ExchangeRateRequest request = mExchangeRateRequest;

        // Mask 0x11 is request or full refresh. For example, after setRequest the flags are 0x1,
        // and 0x1 & 0x11 is nonzero, so the text is recomputed. A null request leaves the text
        // value null.
        if ((dirtyFlags & 0x11L) != 0) {
            if (request != null) {
                requestMainCurrency = request.getMainCurrency();
            }
        }
        // Only a full refresh attaches the listeners, since they never change; for example, 0x1 &
        // 0x10 is 0, so setRequest does not reattach them.
        if ((dirtyFlags & 0x10L) != 0) {
            flagIcon.setOnClickListener(mCallback2);
            currencyLabel.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(currencyLabel, requestMainCurrency);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Each case reads mCurrencyPresenter into a local variable once, so the null check and the
        // call see the same value. A click that arrives while no presenter is set does nothing.
        switch (sourceId) {
            case 1:
                {
                    CurrencyExchangeHandler currencyPresenter1 = mCurrencyPresenter;
                    boolean currencyPresenterJavaLangObjectNull = (currencyPresenter1) != (null);
                    if (currencyPresenterJavaLangObjectNull) {
                        currencyPresenter1.onSingleClick(callbackArg_0);
                    }
                    break;
                }
            case 2:
                {
                    CurrencyExchangeHandler currencyPresenter2 = mCurrencyPresenter;
                    boolean currencyPresenterJavaLangObjectNull = (currencyPresenter2) != (null);
                    if (currencyPresenterJavaLangObjectNull) {
                        currencyPresenter2.onSingleClick(callbackArg_0);
                    }
                    break;
                }
        }
    }

    @Override
    public void setPresenter(@Nullable CurrencyExchangeHandler Presenter) {
        mCurrencyPresenter = Presenter;
        synchronized (this) {
            // No mask in executeBindings tests 0x2; the presenter is read when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    static {
        sIncludes = null;
        // These ids resolve slots 3 to 7, which the constructor passes to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 3);
        sViewsWithIds.put(R.id.amountLayout, 4);
        sViewsWithIds.put(R.id.amount, 5);
        sViewsWithIds.put(R.id.convertToLayout, 6);
        sViewsWithIds.put(R.id.listCurrency, 7);
    }
}
