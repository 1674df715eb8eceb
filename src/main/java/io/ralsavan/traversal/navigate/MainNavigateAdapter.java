/*
 * Turns a list of string and integer pairs into RecyclerView rows inflated from the
 * new_main_navigate_item layout. Each row's label comes from the pair's string. PodFieldHandler
 * styles the row's container, subtitle, title and submit button from the pair's integer. On bind,
 * a holder gets a click handler once and is marked not recyclable before the base adapter binds
 * it. A tap on btnStart looks up the row's current item and passes it to the injected
 * ItemClickListener.
 */
package io.ralsavan.traversal.navigate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.camera.PodFieldHandler;
import io.ralsavan.traversal.databinding.ProfileEditBinding;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;
import io.ralsavan.traversal.ui.base.BindingViewHolder;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.ItemClickListener;

import kotlin.Pair;

public final class MainNavigateAdapter extends BaseBindingAdapter<Pair<String, Integer>, ProfileEditBinding> {
    private final DataBindingComponent bindingComponent;
    private final ItemClickListener<Pair<String, Integer>> itemClickListener;

    @Override
    protected void bindItem(ProfileEditBinding profileEditBinding, Pair<String, Integer> pair) {
        // Appends a fixed suffix, so a pair whose first value is "trip" shows "trip_category".
        profileEditBinding.setText(pair.getFirst() + "_category");
        PodFieldHandler.Companion visaStatusStyler = PodFieldHandler.Companion;
        RelativeLayout relativeLayout = profileEditBinding.container;
        TextView textView = profileEditBinding.subtitleView;
        TextView textView2 = profileEditBinding.titleView;
        Button button = profileEditBinding.submitButton;
        // The pair's integer alone decides the styling of all four views passed here.
        visaStatusStyler.styleVisaStatus(relativeLayout, textView, textView2, button, pair.getSecond());
    }

    public MainNavigateAdapter(DataBindingComponent dataBindingComponent, ItemClickListener<Pair<String, Integer>> itemClickListener) {
        this.bindingComponent = dataBindingComponent;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<ProfileEditBinding> bindingViewHolder, int position) {
        // Attaches the handler only when the binding has none, so rebinding the same holder keeps
        // its first listener. That listener reads the position at click time, not at bind time.
        if (bindingViewHolder.binding.getHandler() == null) {
            ProfileEditBinding profileEditBinding = bindingViewHolder.binding;
            profileEditBinding.setHandler(new ButtonClickListener(bindingViewHolder));
        }
        // While this flag is off, RecyclerView does not return the holder to its recycled pool.
        bindingViewHolder.setIsRecyclable(false);
        super.onBindViewHolder(bindingViewHolder, position);
    }

    @Override
    protected ProfileEditBinding createBinding(ViewGroup viewGroup) {
        // The cast requires the layout's generated binding to be a ProfileEditBinding, or it
        // throws ClassCastException at runtime.
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.new_main_navigate_item, viewGroup, false, this.bindingComponent);
        return (ProfileEditBinding) inflated;
    }

    public final class ButtonClickListener extends ClickGuard {
        private BindingViewHolder<ProfileEditBinding> holder;

        public ButtonClickListener(BindingViewHolder<ProfileEditBinding> bindingViewHolder) {
            this.holder = bindingViewHolder;
        }

        @Override
        public void onSingleClick(View view) {
            // Clicks from any other view id are ignored.
            if (view.getId() == R.id.btnStart) {
                int position = this.holder.getAdapterPosition();
                // NO_POSITION means the holder is no longer tied to an adapter item, so the click
                // is dropped instead of indexing the list with -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Pair pair = (Pair) MainNavigateAdapter.this.getItems().get(position);
                // A null item or a missing listener drops the click without any callback.
                if (!(pair == null || MainNavigateAdapter.this.itemClickListener == null)) {
                    MainNavigateAdapter.this.itemClickListener.onItemClick(view, pair, position);
                }
            }
        }
    }
}
