/*
 * RecyclerView adapter for a list of mailing addresses that tracks one selected row. Each bind
 * copies the constructor's display flags and the selection state into the row binding, sets the
 * address and picks a house or building icon from the address type. An inner click listener routes
 * taps by view id. The check button moves the selection and refreshes the old and new rows before
 * notifying the item listener; the edit, more and button-container views go to the action
 * listener; any other view goes to the item listener.
 */
package io.ralsavan.traversal.shipping.address;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.model.AddressType;
import io.ralsavan.traversal.model.MailingAddress;
import io.ralsavan.traversal.databinding.ShippingAddressItemBinding;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;
import io.ralsavan.traversal.ui.base.BindingViewHolder;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.ItemClickListener;
import io.ralsavan.traversal.ui.base.ItemSelectListener;

import kotlin.jvm.internal.Intrinsics;

public final class ShippingAddressAdapter extends BaseBindingAdapter<MailingAddress, ShippingAddressItemBinding> {

    private final ItemClickListener<MailingAddress> itemClickListener;
    private final ItemSelectListener<MailingAddress> actionClickListener;

    private final DataBindingComponent bindingComponent;
    private final boolean showEditButton;
    private final boolean showDefaultTag;
    private final boolean showDeleteAction;
    private final boolean showCheckedIndicator;

    /**
     * Holds this adapter so the inner listener can call notifyItemChanged on it.
     */
    private final ShippingAddressAdapter adapter;
    /**
     * Adapter position of the selected row; -1 means no row is selected yet.
     */
    private int selectedPosition;

    public ShippingAddressAdapter(boolean showEditButton, DataBindingComponent dataBindingComponent,
                                  ItemClickListener<MailingAddress> itemClickListener,
                                  ItemSelectListener<MailingAddress> actionClickListener,
                                  boolean showDefaultTag,
                                  boolean showDeleteAction,
                                  boolean showCheckedIndicator) {
        this.showEditButton = showEditButton;
        this.bindingComponent = dataBindingComponent;
        this.itemClickListener = itemClickListener;
        this.actionClickListener = actionClickListener;
        this.showDefaultTag = showDefaultTag;
        this.showDeleteAction = showDeleteAction;
        this.showCheckedIndicator = showCheckedIndicator;
        adapter = this;
        selectedPosition = -1;
    }

    /**
     * The flags come from the constructor and are rewritten on every bind, so recycled rows never
     * keep another row's values. Only the row whose position equals selectedPosition is marked
     * selected.
     */
    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<ShippingAddressItemBinding> holder, final int position) {
        holder.binding.setIsSelected(selectedPosition == position);
        holder.binding.setIsEditable(showDefaultTag);
        holder.binding.setShowDeleteAction(showDeleteAction);
        holder.binding.setShowExtraField(showEditButton);
        holder.binding.setIsPrimary(showCheckedIndicator);

        // A listener is attached only when getPresenter returns null; otherwise the binding keeps
        // whatever it already has.
        if (holder.binding.getPresenter() == null) {
            ShippingAddressItemBinding binding = holder.binding;
            binding.setListener(new AddressClickListener(holder));
        }
        super.onBindViewHolder(holder, position);
    }

    /**
     * Intrinsics.areEqual compares null-safely: residence addresses get the house icon, and every
     * other type, null included, gets the building icon.
     */
    @Override
    protected void bindItem(ShippingAddressItemBinding binding, MailingAddress item) {
        binding.setAddress(item);
        binding.iconView.setImageDrawable(
                TraversalApp.getRunningContext().getResources().getDrawable(
                        Intrinsics.areEqual(item.getType(), AddressType.INSTANCE.getRESIDENCE()) ? R.drawable.ic_residential_house
                                : R.drawable.ic_business_building));
    }

    /**
     * The two texts are set once when a binding is created, not on each bind, so every row reusing
     * this binding keeps them.
     */
    @NonNull
    @Override
    protected ShippingAddressItemBinding createBinding(@NonNull ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.shipping_address_list_item, parent, false, bindingComponent
        );

        ShippingAddressItemBinding addressItemBinding = (ShippingAddressItemBinding) binding;

        addressItemBinding.countryText.setText(TraversalApp.localizedString("default_text"));
        addressItemBinding.selectButton.setText(TraversalApp.localizedString("edit"));
        return addressItemBinding;
    }

    /**
     * Bound to a single view holder. It reads the holder's current adapter position at click time,
     * so it reports the row's present position rather than the one it had when bound.
     */
    public final class AddressClickListener extends ClickGuard {
        private BindingViewHolder<ShippingAddressItemBinding> holder;

        public AddressClickListener(@NonNull BindingViewHolder<ShippingAddressItemBinding> holder) {
            this.holder = holder;
        }

        @Override
        public void onSingleClick(View v) {
            MailingAddress it;
            switch (v.getId()) {
                // Example: with row 2 selected, tapping the check button on row 5 stores 5,
                // rebinds rows 2 and 5 so only row 5 shows as selected, then notifies the item
                // listener.
                case R.id.checkButton:
                    int oldSelection = getSelectedPosition();
                    setSelectedPosition(holder.getAdapterPosition());
                    // Both rows must be refreshed, because setSelectedPosition alone does not
                    // redraw anything.
                    adapter.notifyItemChanged(oldSelection);
                    adapter.notifyItemChanged(getSelectedPosition());
                    MailingAddress item = holder.binding.getMailingAddress();
                    // The click is reported only when the row has an address and an item listener
                    // exists; the selection change happens either way.
                    if (item != null && itemClickListener != null) {
                        itemClickListener.onItemClick(v, item, holder.getAdapterPosition());
                    }
                    break;
                // These three ids go to the action listener instead of the item listener.
                case R.id.btnContainer:
                case R.id.moreAction:
                case R.id.editAddress:
                    it = holder.binding.getMailingAddress();
                    if (it != null && actionClickListener != null) {
                        actionClickListener.onItemSelected(v, it, holder.getAdapterPosition());
                    }
                    break;
                // Any view id not listed above counts as a plain item tap.
                default:
                    it = holder.binding.getMailingAddress();
                    if (it != null && itemClickListener != null) {
                        itemClickListener.onItemClick(v, it, holder.getAdapterPosition());
                    }
            }
        }
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the value. Callers must notify the affected rows for the change to show.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
