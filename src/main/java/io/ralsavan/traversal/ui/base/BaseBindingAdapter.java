/*
 * A generic RecyclerView adapter over a list of T, with each row backed by a data binding V.
 * Subclasses supply createBinding to inflate a row and bindItem to put one item on it.
 * onCreateViewHolder wraps the binding in a BindingViewHolder, and onBindViewHolder binds the item
 * at that position. setItems swaps the list and tells the RecyclerView what changed.
 */
package io.ralsavan.traversal.ui.base;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBindingAdapter<T, V extends ViewDataBinding>
        extends RecyclerView.Adapter<BindingViewHolder<V>> {

    private List<T> items;
    private int dataVersion = 0;

    public List<T> getItems(){
        // Returns a fresh empty list while none is set, so callers can iterate without a null
        // check; adding to that list does not reach the adapter.
        return items==null?new ArrayList<>():items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<V> holder, int position) {
        bindItem(holder.binding, items.get(position));
        // Applies the binding now rather than on the next frame, so the row is measured with its
        // data in place.
        holder.binding.executePendingBindings();
    }


    @Override
    public final BindingViewHolder<V> onCreateViewHolder(
            ViewGroup parent, int viewType) {
        V binding = createBinding(parent);
        return new BindingViewHolder<V>(binding);
    }

    protected abstract V createBinding(ViewGroup parent);
    protected abstract void bindItem(V binding, T item);

    @SuppressLint("StaticFieldLeak")
    public void setItems(List<T> newItems) {
        dataVersion++;
        // null to null does nothing, null to a list or a list to a list triggers a full refresh,
        // and a list to null reports removal; for example, three old items give
        // notifyItemRangeRemoved(0, 3).
        if (items == null) {
            if (newItems == null) {
                return;
            }
            // The caller's list is kept by reference, so later changes to it show up only after
            // some notify call.
            items = newItems;
            notifyDataSetChanged();
        } else if (newItems == null) {
            // The count is read before clearing, because afterwards getItemCount returns 0.
            int count = items.size();
            items = null;
            notifyItemRangeRemoved(0, count);
        } else {
            items = newItems;
            notifyDataSetChanged();
        }

    }
}
