/*
 * A RecyclerView holder that keeps a data binding and uses the binding's root as its item view;
 * the package-private constructor is called by BaseBindingAdapter.
 */
package io.ralsavan.traversal.ui.base;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public final T binding;

    BindingViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
