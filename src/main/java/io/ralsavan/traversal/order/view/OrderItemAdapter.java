/*
 * RecyclerView adapter for the order screen's list of strings. Each row shows its 1-based number,
 * the string as its title and two fixed localized labels. A tap on a row passes the string and its
 * position to the ItemClickListener given at construction. Rows are inflated from order_view_item
 * with the shared DataBindingComponent.
 */
package io.ralsavan.traversal.order.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.databinding.AbstractNotificationItemBinding;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;
import io.ralsavan.traversal.ui.base.BindingViewHolder;
import io.ralsavan.traversal.ui.base.ItemClickListener;

public final class OrderItemAdapter extends BaseBindingAdapter<String, AbstractNotificationItemBinding> {

    private final ItemClickListener<String> itemClickListener;

    private final DataBindingComponent bindingComponent;

    public OrderItemAdapter(DataBindingComponent dataBindingComponent,
                            ItemClickListener<String> itemClickListener) {
        this.bindingComponent = dataBindingComponent;
        this.itemClickListener = itemClickListener;

    }

    /**
     * Writes the row number and click listener first, then lets the base adapter bind the item
     * itself.
     */
    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<AbstractNotificationItemBinding> holder,
                                 final int position) {
        TextView numberView = holder.binding.messageText;
        // The shown number is one more than the adapter position, so the first row reads "1" and
        // the fourth reads "4".
        numberView.setText(String.valueOf(position + 1));
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // With a null listener a tap does nothing. The item is looked up with the position
                // captured when this row was bound.
                if (OrderItemAdapter.this.itemClickListener != null) {
                    ItemClickListener<String> itemClickListener = OrderItemAdapter.this.itemClickListener;
                    itemClickListener.onItemClick(it, getItems().get(position), position);
                }
            }
        });
        super.onBindViewHolder(holder, position);
    }

    /**
     * Sets the item string as the title. The time and footer texts are the same localized
     * "reviewed" and "view" strings on every row.
     */
    @Override
    protected void bindItem(@NonNull AbstractNotificationItemBinding binding, @NonNull String item) {
        TextView textView = binding.titleText;
        textView.setText(item);
        textView = binding.timeText;
        textView.setText(TraversalApp.localizedString("reviewed"));
        textView = binding.footerText;
        textView.setText(TraversalApp.localizedString("view"));
    }

    @NonNull
    @Override
    protected AbstractNotificationItemBinding createBinding(@NonNull ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.order_view_item, parent, false, this.bindingComponent
        );
        return (AbstractNotificationItemBinding) binding;
    }
}
