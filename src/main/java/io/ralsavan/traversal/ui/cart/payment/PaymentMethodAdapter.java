/*
 * Shows the payment methods as selectable rows and keeps track of one selected position. Each bind
 * marks a row as selected only when its position matches the stored position. A tap stores the
 * row's current adapter position and passes the bound method and that position to the click
 * listener. It then redraws every row, so only one row stays marked. bindItem sets the row's label
 * and leading icon by looking up the method string in the response companion.
 */
package io.ralsavan.traversal.ui.cart.payment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;
import io.ralsavan.traversal.ui.base.BindingViewHolder;
import io.ralsavan.traversal.ui.base.ItemClickListener;
import io.ralsavan.traversal.databinding.PaymentOptionBinding;
import io.ralsavan.traversal.model.apiresponse.GetPaymentOptionsResponse;

import java.util.Objects;

public final class PaymentMethodAdapter extends BaseBindingAdapter<GetPaymentOptionsResponse.PaymentMethod, PaymentOptionBinding> {

    private final DataBindingComponent dataBindingComponent;
    private final ItemClickListener<GetPaymentOptionsResponse.PaymentMethod> itemClickCallback;

    /**
     * Starts at 0, so the first row is shown as selected before any tap.
     */
    private int selectedPosition;
    /**
     * The adapter itself, which getAdapter returns for the refresh inside the click listener.
     */
    private final PaymentMethodAdapter self = this;

    public PaymentMethodAdapter(DataBindingComponent dataBindingComponent,
            ItemClickListener<GetPaymentOptionsResponse.PaymentMethod> itemClickCallback) {
        this.dataBindingComponent = dataBindingComponent;
        this.itemClickCallback = itemClickCallback;
    }


    @Override
    public void onBindViewHolder(@NonNull final BindingViewHolder<PaymentOptionBinding> holder, int position) {
        // Worked out again on every bind, so after a refresh the old row shows false and the new
        // row shows true.
        holder.binding.setSelected(selectedPosition == position);

        holder.binding.rowLayout.setOnClickListener(v -> {
            // The position is read when the tap happens rather than taken from the bind-time
            // position, because rows can move after they were bound.
            setSelectedPosition(holder.getAdapterPosition());

            GetPaymentOptionsResponse.PaymentMethod paymentMethod = holder.binding.getPaymentMethod();
            // The selection is stored even when no method is bound, but the listener is called
            // only when a method is present.
            if(paymentMethod != null)
                itemClickCallback.onItemClick(v, paymentMethod, selectedPosition);

            // A full refresh is needed because the previously selected row also has to rebind. For
            // example, if row 0 is selected and row 2 is tapped, selectedPosition becomes 2 and
            // both rows redraw.
            getAdapter().notifyDataSetChanged();
        });
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void bindItem(@NonNull PaymentOptionBinding binding, @NonNull GetPaymentOptionsResponse.PaymentMethod item) {
        binding.setPaymentMethod(item);

        // PayPal rows get no text, so the icon set below stands alone.
        if (Objects.equals(item.getMethod(), "PAYPAL")) {
            binding.labelText.setText("");
        } else {
            // A null method is turned into an empty string before the lookup, in both the text
            // lookup and the icon lookup.
            binding.labelText.setText(GetPaymentOptionsResponse.Companion.getDisplay(
                    item.getMethod() == null ? "" : item.getMethod()));
        }

        // The icon goes in the start slot only; the zeros mean no top, end or bottom drawable.
        binding.labelText.setCompoundDrawablesWithIntrinsicBounds(GetPaymentOptionsResponse.Companion.getIcon(
                item.getMethod() == null ? "" : item.getMethod()),
                0, 0, 0);
    }

    @NonNull
    @Override
    protected PaymentOptionBinding createBinding(ViewGroup parent) {
        // The view is not attached to the parent here, because the list attaches it. The injected
        // component supplies the binding adapters.
        PaymentOptionBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.payment_method_item, parent,
                        false, dataBindingComponent);
        return binding;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public ItemClickListener<GetPaymentOptionsResponse.PaymentMethod> getItemClickCallback() {
        return itemClickCallback;
    }

    public PaymentMethodAdapter getAdapter() {
        return self;
    }
}
