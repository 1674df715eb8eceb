/*
 * Shows Pods entries as sort-by rows where at most one entry is selected at once. A selected row
 * shows its icon and colors its label with colorPrimary, and any other row hides the icon and uses
 * TextViewGray. Tapping a row's btnClicked view toggles that entry, sets every other entry to
 * false, redraws the whole list and then reports the tapped item and position to the
 * ItemClickListener. The selection lives in each Pods' boolean value, so the adapter's items are
 * the single shared source of state for every row.
 */
package io.ralsavan.traversal.ui.visaapply.sortby;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.databinding.PodsBinding;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;
import io.ralsavan.traversal.ui.base.BindingViewHolder;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.ItemClickListener;

/**
 * A RecyclerView adapter for [Pods] class.
 */
public final class SortByAdapter extends BaseBindingAdapter<Pods, PodsBinding>  {
    /**
     * Lets the inner click listener reach getItems() on the adapter; it refers to the same object
     * as SortByAdapter.this.
     */
    private final SortByAdapter self;
    private final ItemClickListener<Pods> listener;
    private final DataBindingComponent bindingComponent;


    //constructor
    public SortByAdapter(DataBindingComponent dataBindingComponent
            , ItemClickListener<Pods> listener) {
        super();
        this.bindingComponent = dataBindingComponent;
        this.listener = listener;
        this.self = this;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<PodsBinding> holder, int position) {
        PodsBinding binding = holder.binding;
        // The binding's item variable holds the click listener here, not a Pods; it is filled once
        // per binding and kept across rebinds.
        if (binding.getItem() == null) {
            binding.setItem(new SortByClickListener(holder));
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void bindItem(PodsBinding binding, Pods item) {
        binding.setPods(item);

        Pods pods = binding.getPods();
        // views are left untouched while the selection state is unknown
        if (pods != null && pods.getValueBoolean() != null ){
            // Unboxing is safe here because null was excluded above.
            Boolean isSelect = pods.getValueBoolean();
            binding.icon.setVisibility( isSelect ? View.VISIBLE : View.GONE );
            // Colors are read from the resources of TraversalApp.getRunningContext() on each bind.
            binding.label.setTextColor( isSelect ? TraversalApp.getRunningContext().getResources().getColor(R.color.colorPrimary)  :  TraversalApp.getRunningContext().getResources().getColor(R.color.TextViewGray));
        }
    }

    @Override
    protected PodsBinding createBinding(ViewGroup parent) {
        PodsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.sort_by_item, parent, false, bindingComponent);
        return binding;
    }

    public final class SortByClickListener extends ClickGuard {
        private BindingViewHolder<PodsBinding> holder;

        //constructor
        public SortByClickListener(BindingViewHolder<PodsBinding> holder) {
            super();
            this.holder = holder;
        }


        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btnClicked:
                    Pods item = holder.binding.getPods();
                    // Toggle rule: if the tapped item is true it becomes false and then no row is
                    // selected; if it is false or null it becomes the only true row.
                    Boolean selected = true;

                    if (item != null && listener != null) {

                        if (Boolean.TRUE.equals(item.getValueBoolean())) {
                            selected = false;
                        }
                        // Every entry in getItems() must be non-null, because each one is written
                        // here.
                        for (Pods pods : self.getItems()) {
                            pods.setValueBoolean(false);
                        }

                        //reverse the value
                        item.setValueBoolean(selected);

                        int position = holder.getAdapterPosition();

                        //notifyDataSetChanged
                        notifyDataSetChanged();

                        // A full refresh is used because any row may have changed. The position
                        // is read before it, while it is still valid.
                        listener.onItemClick(v, item, position);
                    }

                    break;

            }
        }
    }

}
