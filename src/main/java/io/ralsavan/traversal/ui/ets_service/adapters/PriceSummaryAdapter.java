/*
 * Fills price summary rows from pairs of title and subtitle strings, marking every row checked.
 * createBinding inflates price_summary_item with the constructor's binding component, and the
 * untyped bindItem casts and forwards to the typed overload, which pushes both strings and a true
 * flag into the binding's variables.
 */
package io.ralsavan.traversal.ui.ets_service.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.databinding.CheckoutFlagBinding;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;

import kotlin.Pair;

public final class PriceSummaryAdapter extends BaseBindingAdapter {
    private final DataBindingComponent bindingComponent;

    @Override
    protected CheckoutFlagBinding createBinding(ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.price_summary_item, parent, false, this.bindingComponent);
    }

    @Override
    public void bindItem(ViewDataBinding binding, Object item) {
        // The raw Pair cast is unchecked, so a non-String element fails only when it reaches the
        // setters.
        bindItem((CheckoutFlagBinding) binding, (Pair) item);
    }

    protected void bindItem(CheckoutFlagBinding binding, Pair<String, String> item) {
        if (binding != null) {
            binding.setTitle(item.getFirst());
        }

        if (binding != null) {
            binding.setSubtitle(item.getSecond());
        }

        if (binding != null) {
            binding.setCheckedFlag(Boolean.TRUE);
        }
    }

    public PriceSummaryAdapter(DataBindingComponent dataBindingComponent) {
        super();
        this.bindingComponent = dataBindingComponent;
    }
}
