/*
 * Turns each payment transaction into a price-summary row. The title is the transaction's received
 * time, converted from UTC to local time. The subtitle is the currency symbol, a space and the
 * total formatted by the two-digit helper, and every row is marked checked. The currency symbol is
 * state shared by all rows and is set through setCurrencySymbol, so it has to be set before rows
 * bind to show up in them.
 */
package io.ralsavan.traversal.ui.visaapply.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;
import io.ralsavan.traversal.databinding.CheckoutFlagBinding;
import io.ralsavan.traversal.model.apiresponse.CheckOutPaymentResponse;
import io.ralsavan.traversal.util.DateTimeHelper;
import io.ralsavan.traversal.util.common.CommonHelper;

public final class PriceSummaryAdapter extends BaseBindingAdapter<CheckOutPaymentResponse.PaymentTransactions, CheckoutFlagBinding> {

    private String currencySymbol;
    private final DataBindingComponent dataBindingComponent;
    public PriceSummaryAdapter(DataBindingComponent dataBindingComponent) {
        super();
        this.dataBindingComponent = dataBindingComponent;
    }

    @Override
    protected void bindItem(CheckoutFlagBinding binding, CheckOutPaymentResponse.PaymentTransactions item) {

        // A null item passes a null time to the converter, so the title then depends on how the
        // converter handles null.
        String receivedTime = DateTimeHelper.INSTANCE.convertUtcToLocalTime(item != null ?
                item.getReceivedTime() : null, DateTimeHelper.INSTANCE.getDATE_TIME_FORMAT_1());

        if (binding != null) {
            binding.setTitle(receivedTime);
        }

        if (binding != null) {
            // An unset symbol becomes an empty prefix, so the subtitle still starts with the
            // separating space.
            String cSymbol=currencySymbol!=null?currencySymbol: "";
            StringBuilder amount = new StringBuilder().append(cSymbol).append(' ');
            CommonHelper commonHelper = CommonHelper.INSTANCE;
            Double total = item != null ? item.getTotal() : null;
            // A null total is shown as 0.0. For example, symbol "$" and total 12.5 give "$ "
            // followed by the helper's formatting of 12.5.
            binding.setSubtitle(amount.append(commonHelper.get2DigitsAfterDot(total != null ? total : 0.0)).toString());
        }
        if (binding != null) {
            binding.setCheckedFlag(true);
        }
    }

    @Override
    protected CheckoutFlagBinding createBinding(ViewGroup parent) {
        // The row is inflated without attaching it to the parent, and it gets the adapter's
        // binding component so custom binding adapters apply.
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.price_summary_item, parent, false, dataBindingComponent);
    }

    public final void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }
}
