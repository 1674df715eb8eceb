/*
 * Shows cart items as payment order rows. Each row's total is coloured by the item's receive
 * method, and the selected flag is set when the item has a shipping service. A tap on a row sends
 * the item bound at that moment to the callback, with position 0. The shipping text is set once
 * when a row is created, not on each bind.
 */
package io.ralsavan.traversal.payment.orders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.databinding.CartItemBinding;
import io.ralsavan.traversal.model.ReceivedMethod;
import io.ralsavan.traversal.model.apiresponse.CartInfoResponse.CartItemData;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;
import io.ralsavan.traversal.ui.base.ItemClickListener;

import java.util.Objects;

public final class PaymentOrderAdapter extends BaseBindingAdapter<CartItemData, CartItemBinding> {

    private final DataBindingComponent dataBindingComponent;
    private final ItemClickListener<CartItemData> orderClickedCallBack;

    public PaymentOrderAdapter(DataBindingComponent dataBindingComponent, ItemClickListener<CartItemData> orderClickedCallBack) {
        super();
        this.dataBindingComponent = dataBindingComponent;
        this.orderClickedCallBack = orderClickedCallBack;
    }

    @Override // io.ralsavan.traversal.ui.base.BaseBindingAdapter
    protected void bindItem(final CartItemBinding binding, CartItemData item) {
        int resColor;
        binding.setCartItem(item);
        // An item counts as selected when it has any shipping service.
        binding.setSelectedFlag(!(item.getShippingService() == null));
        String receiveMethod = item.getReceiveMethod();
        // Mail gives green and email gives the warning colour; any other value, null included,
        // gives the instant delivery colour.
        if (Objects.equals(receiveMethod, ReceivedMethod.mail.name())) {
            resColor = R.color.green_delivery_by;
        } else {
            resColor = Objects.equals(receiveMethod, ReceivedMethod.email.name()) ? R.color.text_warning : R.color.instant_delivery_color;
        }
        // The colour is looked up with the application context, so binding does not depend on a
        // view's context.
        binding.totalText.setTextColor(ContextCompat.getColor(TraversalApp.getAppContext(), resColor));
        binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The item is read from the binding when the tap happens, so reused rows report
                // their current item; the position passed is always 0.
                PaymentOrderAdapter.this.getOrderClickedCallBack().onItemClick(it, binding.getCartItem(), 0);
            }
        });
    }

    @Override // io.ralsavan.traversal.ui.base.BaseBindingAdapter
    protected CartItemBinding createBinding(ViewGroup parent) {
        // Inflated with the data binding component and not attached to the parent.
        ViewDataBinding d = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.payment_orders_item, parent, false, this.dataBindingComponent);
        CartItemBinding result = (CartItemBinding) d;
        TextView textView = result.shippingText;
        // Set once per created row with the localized text, since it does not change from item to
        // item.
        textView.setText(TraversalApp.localizedString("order_deleted"));
        return result;
    }

    public final ItemClickListener<CartItemData> getOrderClickedCallBack() {
        return this.orderClickedCallBack;
    }
}
