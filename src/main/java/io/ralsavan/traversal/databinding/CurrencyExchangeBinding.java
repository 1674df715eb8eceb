/*
 * Gives a currency exchange screen typed access to its flag icon, auto-fitting amount input,
 * currency list and label. It declares three bound values: an exchange rate request, a handler set
 * through setPresenter and a currency code. A subclass implements the setters and refreshes the
 * views. The request can be read back through getRequest, so code that owns this binding can take
 * the current request without keeping its own copy.
 */
package io.ralsavan.traversal.databinding;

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

import io.ralsavan.traversal.model.apirequest.ExchangeRateRequest;
import io.ralsavan.traversal.ui.currencyexchange.CurrencyExchangeHandler;

public abstract class CurrencyExchangeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView flagIcon;
    @NonNull
    public final AutoFitEditText amountInput;
    @NonNull
    public final RecyclerView currencyList;
    @NonNull
    public final TextView currencyLabel;

    @Nullable
    protected ExchangeRateRequest mExchangeRateRequest;

    /**
     * Set through setPresenter and null until then; there is no getter for it.
     */
    @Nullable
    protected CurrencyExchangeHandler mCurrencyPresenter;

    protected CurrencyExchangeBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
                                      final int _localFieldCount, @NonNull final ImageView flagIcon,
                                      @NonNull final AutoFitEditText amountInput, @NonNull final LinearLayout headerLayout,
                                      @NonNull final RelativeLayout mainLayout, @NonNull final RecyclerView currencyList,
                                      @NonNull final TextView currencyLabel, @NonNull final View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flagIcon = flagIcon;
        this.amountInput = amountInput;
        this.currencyList = currencyList;
        this.currencyLabel = currencyLabel;
    }

    @Nullable
    public ExchangeRateRequest getRequest() {
        return mExchangeRateRequest;
    }

    public abstract void setRequest(@Nullable ExchangeRateRequest request);

    public abstract void setPresenter(@Nullable CurrencyExchangeHandler presenter);

    /**
     * Takes a plain String with no nullability mark, unlike the other two setters.
     */
    public abstract void setCurrencyCode(String currencyCode);
}
