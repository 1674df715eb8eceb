/*
 * Shows travel history entries in a RecyclerView using data-bound rows. Each row is inflated with
 * the supplied binding component and gets its entry set on the binding. A tap on a row's container
 * sends the entry and its current adapter position to the click listener.
 */
package io.ralsavan.traversal.ui.profile.travelhistory2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.databinding.TravelHistoryBinding2;
import io.ralsavan.traversal.model.TravelerProfile;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;
import io.ralsavan.traversal.ui.base.BindingViewHolder;
import io.ralsavan.traversal.ui.base.ItemClickListener;

public final class TravelHistoryAdapter extends BaseBindingAdapter<TravelerProfile.TravelHistory, TravelHistoryBinding2> {
    private final DataBindingComponent dataBindingComponent;
    private final ItemClickListener<TravelerProfile.TravelHistory> itemClickCallback;

    public TravelHistoryAdapter(DataBindingComponent dataBindingComponent, ItemClickListener<TravelerProfile.TravelHistory> itemClickCallback) {
        super();
        this.dataBindingComponent = dataBindingComponent;
        this.itemClickCallback = itemClickCallback;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<TravelHistoryBinding2> holder, int position) {
        // The listener is reattached on every bind. It reads the entry back from the binding and
        // asks the holder for its position at click time, so a row that moved after binding still
        // reports its current index.
        holder.binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TravelerProfile.TravelHistory travelHistory = holder.binding.getTravelHistory();
                itemClickCallback.onItemClick(view, travelHistory, holder.getAdapterPosition());
            }
        });
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void bindItem(TravelHistoryBinding2 binding, TravelerProfile.TravelHistory item) {
        binding.setTravelHistory(item);
    }

    @Override
    protected TravelHistoryBinding2 createBinding(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because the RecyclerView attaches row views itself; the binding
        // component supplies any custom binding adapters the layout uses.
        return DataBindingUtil.inflate(layoutInflater, R.layout.travel_history_item, parent, false, dataBindingComponent);
    }
}
