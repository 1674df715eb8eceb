/*
 * RecyclerView adapter for exchange rate rows, built on BaseBindingAdapter. createBinding inflates
 * exchange_rate_list_item with the given DataBindingComponent, and bindItem puts the rate and its
 * symbol into the row. onBindViewHolder wires a row click back to OnRateClickListener.
 */
package io.ralsavan.traversal.ui.currencyexchange;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.databinding.ExchangeRateItemBinding;
import io.ralsavan.traversal.model.ExchangeRate;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;
import io.ralsavan.traversal.ui.base.BindingViewHolder;

public class ExchangeRateAdapter extends BaseBindingAdapter<ExchangeRate, ExchangeRateItemBinding> {

    private final DataBindingComponent bindingComponent;
    private final OnRateClickListener rateClickListener;

    /**
     * Receives the clicked row view, the bound rate and the adapter position.
     * CurrencyExchangeHandler.onRateSelected has this same shape and uses the position as an index
     * into the target currency list.
     */
    public interface OnRateClickListener {
        void onRateClick(View view, ExchangeRate exchangeRate, int position);
    }

    public ExchangeRateAdapter(DataBindingComponent bindingComponent, OnRateClickListener clickListener) {
        this.bindingComponent = bindingComponent;
        this.rateClickListener = clickListener;
    }

    /**
     * Reads the rate from the row's binding rather than from the item list. A row with no bound
     * rate, or an adapter without a listener, ignores the click.
     */
    private void handleItemClick(BindingViewHolder itemHolder, int position, View v) {
        ExchangeRate exchangeRate = ((ExchangeRateItemBinding) itemHolder.binding).getExchangeRate();
        if (exchangeRate != null && this.rateClickListener != null) {
            this.rateClickListener.onRateClick(v, exchangeRate, position);
        }
    }

    @Override
    public final void onBindViewHolder(final BindingViewHolder<ExchangeRateItemBinding> itemHolder, final int position) {
        // A new listener is set on every bind and captures that bind's position. A click therefore
        // reports the position the row had when it was last bound.
        itemHolder.binding.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExchangeRateAdapter.this.handleItemClick(itemHolder, position, v);
            }
        });
        super.onBindViewHolder(itemHolder, position);
    }

    @Override
    protected void bindItem(ExchangeRateItemBinding binding, ExchangeRate item) {
        binding.setExchangeRate(item);
        // The value text shows the rate's symbol, while the rest of the row reads from the
        // exchangeRate binding variable.
        binding.valueText.setText(item.getSymbol());
    }

    @Override
    protected ExchangeRateItemBinding createBinding(ViewGroup parent) {
        // attachToParent is false because the RecyclerView adds the row to its parent itself.
        return (ExchangeRateItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.exchange_rate_list_item, parent, false, this.bindingComponent);
    }
}
