/*
 * Binds language display strings into app_language_item rows and tracks one selected row. Each
 * row's selected flag is derived from selectedPosition on bind, so at most one row is highlighted.
 * A tap stores the tapped row's position, forwards its text and position to the item click
 * listener, then redraws every row.
 */
package io.ralsavan.traversal.language;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.databinding.TextFieldBinding;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;
import io.ralsavan.traversal.ui.base.BindingViewHolder;
import io.ralsavan.traversal.ui.base.ItemClickListener;

public final class LanguageAdapter extends BaseBindingAdapter<String, TextFieldBinding> {
    /**
     * Points to this adapter; the click handler uses it to redraw the list.
     */
    private final LanguageAdapter self;
    private int selectedPosition;
    private final DataBindingComponent dataBindingComponent;
    private final ItemClickListener<String> itemClickListener;

    public static final ItemClickListener<String> access$getItemClickListener$p(LanguageAdapter adapter) {
        return adapter.itemClickListener;
    }

    @Override
    protected TextFieldBinding createBinding(ViewGroup parent) {
        // Inflates with the shared binding component; the cast expects this layout's binding to be
        // a TextFieldBinding.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.app_language_item, parent, false, dataBindingComponent);
        return (TextFieldBinding) binding;
    }

    @Override
    protected void bindItem(TextFieldBinding binding, String item) {
        binding.setText(item);
    }

    public final LanguageAdapter getSelf() {
        return this.self;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<TextFieldBinding> holder, int position) {
        holder.binding.setSelected(selectedPosition == position);
        holder.binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Reads the position at tap time rather than the bound position, so it stays
                // correct if rows shifted since binding.
                LanguageAdapter.this.setSelectedPosition(holder.getAdapterPosition());
                String content = holder.binding.getText();
                // A row with null text still updates the selection and redraws, but the listener
                // is not called.
                if (content != null && LanguageAdapter.access$getItemClickListener$p(LanguageAdapter.this) != null) {
                    LanguageAdapter.access$getItemClickListener$p(LanguageAdapter.this).onItemClick(it, content, LanguageAdapter.this.getSelectedPosition());
                }

                // Rebinds every row, clearing the old highlight and setting the new one.
                LanguageAdapter.this.getSelf().notifyDataSetChanged();
            }
        });
        super.onBindViewHolder(holder, position);
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public LanguageAdapter(DataBindingComponent dataBindingComponent, ItemClickListener<String> itemClickListener) {
        super();
        this.dataBindingComponent = dataBindingComponent;
        this.itemClickListener = itemClickListener;
        this.self = this;
    }
}
