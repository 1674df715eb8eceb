/*
 * Binds each LocationItem search result to a list row and reports row taps through
 * OnLocationClickListener. The click handler is attached once when a row binding is created and
 * reads the item bound at tap time, so a recycled row reports its current item.
 */
package io.ralsavan.traversal.ui.worldclock.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.databinding.LocationBinding;
import io.ralsavan.traversal.model.LocationItem;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;

public class SearchLocationAdapter extends BaseBindingAdapter<LocationItem, LocationBinding> {

    private final DataBindingComponent bindingComponent;
    private final OnLocationClickListener clickListener;

    public interface OnLocationClickListener {
        void onLocationClick(LocationItem item);
    }

    public SearchLocationAdapter(DataBindingComponent bindingComponent,
                             OnLocationClickListener clickListener) {
        this.bindingComponent = bindingComponent;
        this.clickListener = clickListener;
    }

    @Override
    protected LocationBinding createBinding(ViewGroup parent) {
        LocationBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.search_location_list_item,
                parent,
                false,
                bindingComponent
        );

        // Attached at creation rather than on bind; because the binding is reused for different
        // items, the handler looks up the item only when clicked.
        binding.getRoot().setOnClickListener(v -> {
            onItemClicked(binding, v);
        });

        return binding;
    }

    private void onItemClicked(LocationBinding binding, View v){
        LocationItem item = binding.getLocation();

        // Taps on a row with no bound item, or when no listener was given, are ignored.
        if (item != null && this.clickListener != null)
            this.clickListener.onLocationClick(item);
    }

    @Override
    protected void bindItem(LocationBinding binding, LocationItem item) {
        // Storing the item on the binding is what lets onItemClicked read it back later.
        binding.setLocation(item);
    }
}
