/*
 * Binds one row of an exchange rate list: it exposes the name, rate and value texts and the row
 * layout, and holds the ExchangeRate shown in that row. A subclass implements setExchangeRate and
 * fills the texts. Because getExchangeRate returns the bound item, code handling rowLayout can map
 * a row back to its rate without a separate lookup.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import io.ralsavan.traversal.model.ExchangeRate;

public abstract class ExchangeRateItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView rateText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final RelativeLayout rowLayout;

    @Nullable
    protected ExchangeRate mExchangeRate;

    protected ExchangeRateItemBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
                                      final int _localFieldCount, @NonNull final TextView nameText,
                                      @NonNull final TextView rateText, @NonNull final CircleImageView flagImage,
                                      @NonNull final TextView valueText, @NonNull final RelativeLayout rowLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.rateText = rateText;
        this.valueText = valueText;
        this.rowLayout = rowLayout;
    }

    /**
     * Returns null when no rate has been bound yet.
     */
    @Nullable
    public ExchangeRate getExchangeRate() {
        return mExchangeRate;
    }

    /**
     * Nullable, matching the field it writes.
     */
    public abstract void setExchangeRate(@Nullable ExchangeRate exchangeRate);
}
