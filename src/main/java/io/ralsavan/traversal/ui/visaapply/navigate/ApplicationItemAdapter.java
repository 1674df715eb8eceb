/*
 * Recycler adapter that shows one row per category pair (a name and a status code) and inflates
 * each row through data binding with a supplied binding component. Each bound row gets an
 * ItemClickHandler as its view model. A click on the row layout looks up the pair at the holder's
 * current position and passes it, with that position, to the optional listener.
 */
package io.ralsavan.traversal.ui.visaapply.navigate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;
import io.ralsavan.traversal.ui.base.BindingViewHolder;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.ItemClickListener;
import io.ralsavan.traversal.camera.PodFieldHandler;
import io.ralsavan.traversal.databinding.SelectionBinding2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class ApplicationItemAdapter extends BaseBindingAdapter {
    private final DataBindingComponent bindingComponent;
    /**
     * May be null, in which case row clicks are ignored.
     */
    private final ItemClickListener<Pair<String, Integer>> listener;

    public ApplicationItemAdapter(DataBindingComponent dataBindingComponent, ItemClickListener<Pair<String, Integer>> listener) {
        Intrinsics.checkParameterIsNotNull(dataBindingComponent, "dataBindingComponent");
        this.bindingComponent = dataBindingComponent;
        this.listener = listener;
    }

    protected void bindItem(SelectionBinding2 binding, Pair<String, Integer> item) {
        Intrinsics.checkParameterIsNotNull(binding, "binding");
        Intrinsics.checkParameterIsNotNull(item, "item");
        // The label is the category name with a fixed suffix, so passport becomes
        // passport_category. The status integer in the pair's second slot picks the icon.
        binding.setLabel(item.getFirst() + "_category");
        PodFieldHandler.Companion visaStatusStyler = PodFieldHandler.Companion;
        ImageView imageView = binding.icon;
        Intrinsics.checkExpressionValueIsNotNull(imageView, "binding.status");
        visaStatusStyler.setVisaStatusIcon(imageView, item.getSecond());
    }

    @Override
    protected SelectionBinding2 createBinding(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Inflated with attachToParent false because the recycler attaches the row itself. The
        // binding component is passed so its binding adapters apply to this layout.
        SelectionBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.section_main_navigate_application_item, parent, false, this.bindingComponent);
        Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil\n        \u2026se, dataBindingComponent)");
        return binding;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // The click handler is set only once per holder and is reused across rebinds, since it
        // reads the holder's position when the click happens rather than when the row is bound.
        if (((SelectionBinding2) holder.binding).getViewModel() == null) {
            ((SelectionBinding2) holder.binding).setViewModel(new ItemClickHandler(holder));
        }
        // Marks the holder as not recyclable, so its view is not put back in the shared pool while
        // this flag is set.
        holder.setIsRecyclable(false);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void bindItem(ViewDataBinding binding, Object item) {
        // Bridge from the untyped base callback. Items must be Pair values and bindings must be
        // SelectionBinding2, or the casts throw.
        bindItem((SelectionBinding2) binding, (Pair) item);
    }

    public final class ItemClickHandler extends ClickGuard {
        private BindingViewHolder<SelectionBinding2> holder;

        public ItemClickHandler(BindingViewHolder<SelectionBinding2> holder) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            this.holder = holder;
        }

        @Override
        public void onSingleClick(View view) {
            Intrinsics.checkParameterIsNotNull(view, "v");
            if (view.getId() == R.id.rlLayout) {
                // The position is read at click time, so a row that moved after binding still
                // reports its current item.
                Pair<String, Integer> item = (Pair<String, Integer>) ApplicationItemAdapter.this.getItems().get(this.holder.getAdapterPosition());
                if (!(item == null || ApplicationItemAdapter.this.listener == null)) {
                    ApplicationItemAdapter.this.listener.onItemClick(view, item, this.holder.getAdapterPosition());
                }
            }
        }
    }
}
