/*
 * Shows Pods entries as filter rows, each with a checkbox that is checked and a title that is
 * bolded when the entry's boolean value is true. One click listener is built per row binding, on
 * that row's first bind, and is reused whenever the holder is bound again. On a click on the view
 * with id cbSelected, the listener looks up the row's current item, refreshes that row and passes
 * the view, the item and the adapter position to the ItemClickListener given at construction.
 */
package io.ralsavan.traversal.ui.visaapply.filter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.databinding.AbstractPodsItemBinding;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;
import io.ralsavan.traversal.ui.base.BindingViewHolder;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.ItemClickListener;

/**
 * A RecyclerView adapter for [Pods] class.
 */
public final class PodsFilterAdapter extends BaseBindingAdapter<Pods, AbstractPodsItemBinding> {

    /**
     * Passed to DataBindingUtil.inflate, so each inflated filter row uses this component for its
     * binding adapters.
     */
    private final DataBindingComponent bindingComponent;
    /**
     * May be null; the click handler checks for that and then ignores clicks.
     */
    private final ItemClickListener<Pods> listener;


    //constructor
    public PodsFilterAdapter(DataBindingComponent dataBindingComponent,
                             ItemClickListener<Pods> listener) {
        super();
        this.bindingComponent = dataBindingComponent;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<AbstractPodsItemBinding> holder, int position) {
        AbstractPodsItemBinding binding = holder.binding;
        // The listener is set only once per binding, so a recycled holder keeps its listener; it
        // reads the item from the binding at click time, which keeps it correct after rebinding.
        if (binding.getListener() == null) {
            binding.setListener(new PodsFilterClickListener(holder));
        }
        super.onBindViewHolder(holder, position);


    }

    @Override
    protected void bindItem(AbstractPodsItemBinding binding, Pods item) {
        binding.setPods(item);
        //get the binding.checkBox
        CheckBox cbSelected = binding.checkBox;
        // Starts as false so that a null value shows as unchecked rather than failing on unboxing
        // in setChecked.
        Boolean boolTemp = false;
        if (binding.getPods() != null && binding.getPods().getValueBoolean() != null) {
            boolTemp = binding.getPods().getValueBoolean();
        }
        //set the binding.checkBox
        cbSelected.setChecked(boolTemp);
        //if selected, set the bold style
        binding.titleText.setTypeface(null, Boolean.TRUE.equals(binding.getPods() != null ? binding.getPods().getValueBoolean() : null) ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    protected AbstractPodsItemBinding createBinding(ViewGroup parent) {
        // attachToParent is false because RecyclerView attaches the row view itself.
        AbstractPodsItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.filter_item, parent, false, bindingComponent);
        return binding;
    }


    public final class PodsFilterClickListener extends ClickGuard {
        /**
         * This is the holder whose binding received this listener, so getPods() always returns the
         * item currently bound to that row.
         */
        private BindingViewHolder<AbstractPodsItemBinding> holder;

        //constructor
        public PodsFilterClickListener(BindingViewHolder<AbstractPodsItemBinding> holder) {
            super();
            this.holder = holder;
        }

        @Override
        public void onSingleClick(View v) {
            Pods item;
            switch (v.getId()) {
                case R.id.cbSelected:
                    item = holder.binding.getPods();

                    //call listener
                    if (item != null && listener != null) {

                        //notify the item
                        notifyItemChanged(holder.getAdapterPosition());

                        // The position is read at click time; RecyclerView returns NO_POSITION
                        // (-1) if the row is no longer bound.
                        listener.onItemClick(v, item, holder.getAdapterPosition());
                    }

                    break;

            }


        }
    }

}
