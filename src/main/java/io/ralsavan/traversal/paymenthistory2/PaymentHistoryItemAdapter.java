/*
 * Binds each CartInfoResponse in the payment history to a payment_history_item row. createBinding
 * inflates the row and sets the repay button's localized label once per view. bindItem runs for
 * each item shown and sets the cart data, the status background, the repay button's visibility and
 * both click listeners. Row taps go to itemClickCallback and repay taps to itemRepayCallback, both
 * given at construction.
 */
package io.ralsavan.traversal.paymenthistory2;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.databinding.CartBinding3;
import io.ralsavan.traversal.model.PaymentHistoryType;
import io.ralsavan.traversal.model.apiresponse.AddToCartResponse;
import io.ralsavan.traversal.model.apiresponse.CartInfoResponse;
import io.ralsavan.traversal.model.apiresponse.CheckOutPaymentResponse;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;
import io.ralsavan.traversal.ui.base.ItemClickListener;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentHistoryItemAdapter extends BaseBindingAdapter<CartInfoResponse, CartBinding3> {

    /**
     * Passed to every row inflation so the layout's binding adapters receive it.
     */
    private final DataBindingComponent dataBindingComponent;
    private final ItemClickListener<CartInfoResponse> itemClickCallback;
    private final ItemClickListener<CartInfoResponse> itemRepayCallback;

    @Override
    protected void bindItem(final CartBinding3 binding, final CartInfoResponse item) {
        Intrinsics.checkParameterIsNotNull(binding, "binding");
        Intrinsics.checkParameterIsNotNull(item, "item");
        Drawable drawable;
        // The item is stored on the binding first, because the click listeners below read it back
        // from there.
        binding.setCartInfo(item);

        CheckOutPaymentResponse payment = item.getPayment();
        // A null payment gives a null status, which matches no type value and falls through to the
        // final branch.
        String status = payment != null ? payment.getStatus() : null;
        if (Intrinsics.areEqual(status, PaymentHistoryType.COMPLETED.getValue())) {
            drawable = ContextCompat.getDrawable(TraversalApp.getAppContext(), R.drawable.bg_round_complete_payment_history);
        } else if (Intrinsics.areEqual(status, PaymentHistoryType.CLOSED.getValue())) {
            drawable = ContextCompat.getDrawable(TraversalApp.getAppContext(), R.drawable.bg_round_pending_payment_history);
        } else if (Intrinsics.areEqual(status, PaymentHistoryType.PENDING.getValue())) {
            drawable = ContextCompat.getDrawable(TraversalApp.getAppContext(), R.drawable.bg_round_failed_payment_history);
        } else if (Intrinsics.areEqual(status, PaymentHistoryType.FAILED.getValue())) {
            drawable = ContextCompat.getDrawable(TraversalApp.getAppContext(), R.drawable.bg_round_failed_payment_history);
        } else {
            drawable = ContextCompat.getDrawable(TraversalApp.getAppContext(), R.drawable.bg_round_failed_payment_history);
        }

        // Repay is offered for pending payments whose cart is still in a pending state, and for failed payments
        CheckOutPaymentResponse currentPayment = item.getPayment();
        // The pending statuses come from a new AddToCartResponse built with null fields, and a
        // null cart gives a null status to look up. For example, a payment whose status equals
        // PENDING's value but whose cart status is not in that list hides the button.
        int visibility = Intrinsics.areEqual(currentPayment != null ? currentPayment.getStatus() : null, PaymentHistoryType.PENDING.getValue()) && CollectionsKt.contains((new AddToCartResponse(null, null, null, null, null, null, null, 127, null)).getPendingStatus(), item.getCart() != null ? item.getCart().getStatus() : null) ? View.VISIBLE : (Intrinsics.areEqual(item.getPayment() != null ? item.getPayment().getStatus() : null, PaymentHistoryType.FAILED.getValue()) ? View.VISIBLE : View.GONE);

        Button repayButton = binding.checkoutButton;
        Intrinsics.checkExpressionValueIsNotNull(repayButton, "binding.checkoutButton");
        repayButton.setVisibility(visibility);

        TextView statusView = binding.grandTotalText;
        Intrinsics.checkExpressionValueIsNotNull(statusView, "binding.grandTotalText");
        // The background chosen above is applied to grandTotalText.
        statusView.setBackground(drawable);
        // Both listeners are replaced on every bind. They read binding.getCartInfo() at tap time,
        // so a reused row reports the item it currently shows, and they always pass position 0.
        binding.itemsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            final public void onClick(View it) {
                PaymentHistoryItemAdapter.this.getItemClickCallback().onItemClick(it, binding.getCartInfo(), 0);
            }
        });

        binding.checkoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            final public void onClick(View it) {
                PaymentHistoryItemAdapter.this.getItemRepayCallback().onItemClick(it, binding.getCartInfo(), 0);
            }
        });
    }

    @Override
    protected CartBinding3 createBinding(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToParent is false, so the row is not added to parent here; that is left to whoever
        // receives the returned binding.
        final ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.payment_history_item, parent, false, this.dataBindingComponent);
        Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil\n        …se, dataBindingComponent)");

        CartBinding3 itemBinding = (CartBinding3) binding;
        Button repayButton = itemBinding.checkoutButton;
        Intrinsics.checkExpressionValueIsNotNull(repayButton, "binding.checkoutButton");
        // The label does not depend on the item, so it is set once per inflated row rather than on
        // every bind.
        repayButton.setText((CharSequence) TraversalApp.localizedString("payment"));

        return itemBinding;
    }

    public final ItemClickListener<CartInfoResponse> getItemClickCallback() {
        return this.itemClickCallback;
    }

    public final ItemClickListener<CartInfoResponse> getItemRepayCallback() {
        return this.itemRepayCallback;
    }

    /**
     * All three arguments must be non-null.
     */
    public PaymentHistoryItemAdapter(DataBindingComponent dataBindingComponent, ItemClickListener<CartInfoResponse> itemClickCallback, ItemClickListener<CartInfoResponse> itemRepayCallBack) {
        super();
        Intrinsics.checkParameterIsNotNull(dataBindingComponent, "dataBindingComponent");
        Intrinsics.checkParameterIsNotNull(itemClickCallback, "itemClickCallback");
        Intrinsics.checkParameterIsNotNull(itemRepayCallBack, "itemRepayCallBack");
        this.dataBindingComponent = dataBindingComponent;
        this.itemClickCallback = itemClickCallback;
        this.itemRepayCallback = itemRepayCallBack;
    }
}
