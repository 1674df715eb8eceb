/*
 * Binds Location items into rows inflated from world_clock_item_list. Item storage and the binding
 * flow come from BaseBindingAdapter, while this class supplies the row binding and sets its
 * location variable.
 */
package io.ralsavan.traversal.ui.worldclock;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.databinding.AbstractLocationBinding;
import io.ralsavan.traversal.model.Location;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;
import io.ralsavan.traversal.ui.base.BindingViewHolder;

public class WorldClockAdapter extends BaseBindingAdapter<Location, AbstractLocationBinding> {

    /**
     * Passed to DataBindingUtil.inflate so each row's binding adapters receive this component.
     */
    private final DataBindingComponent bindingComponent;

    @Override
    protected void bindItem(@NonNull AbstractLocationBinding binding, Location item) {
        binding.setLocation(item);
    }

    @Override
    protected AbstractLocationBinding createBinding(ViewGroup parent) {
        AbstractLocationBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.world_clock_item_list,
                parent,
                false,
                bindingComponent);
        return binding;
    }

    /**
     * Only delegates to the base class, and being final, subclasses cannot change how rows are
     * bound.
     */
    @Override public final void onBindViewHolder(BindingViewHolder<AbstractLocationBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    public WorldClockAdapter(DataBindingComponent bindingComponent) {
        this.bindingComponent = bindingComponent;
    }


}
