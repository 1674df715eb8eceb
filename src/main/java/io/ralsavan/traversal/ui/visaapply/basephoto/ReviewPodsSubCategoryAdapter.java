/*
 * Shows one row per sub-category, each item being a list of pods; bindItem titles the row and
 * fills a nested list with those pods.
 */
package io.ralsavan.traversal.ui.visaapply.basephoto;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.databinding.RecyclerLayoutBinding;
import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ReviewPodsSubCategoryAdapter extends BaseBindingAdapter<List<? extends Pods>, RecyclerLayoutBinding> {
   private final DataBindingComponent dataBindingComponent;

   @Override
   protected void bindItem(RecyclerLayoutBinding binding, List<? extends Pods> item) {
      TextView tvTitle = binding.messageText;
      // The title key is the first pod's sub category plus "_sub"; only the first pod is read, so
      // every list must be non-empty or get(0) throws.
      tvTitle.setText(TraversalApp.localizedString(item.get(0).getSubCategory() + "_sub"));
      // A new ReviewPodAdapter is built on every bind, so a recycled row drops the nested adapter
      // of its previous item.
      BaseBindingAdapter adapter = new ReviewPodAdapter(dataBindingComponent);
      // Pods of the sub category are shown sorted by their order
      adapter.setItems(CollectionsKt.sortedWith(item, new PodsOrderComparator<Pods>()));
      RecyclerView rcvPods = binding.recyclerView;
      rcvPods.setAdapter(adapter);
   }

   @Override
   protected RecyclerLayoutBinding createBinding(ViewGroup parent) {
      return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.review_pods_sub_category_item, parent, false, dataBindingComponent);
   }

   public ReviewPodsSubCategoryAdapter(DataBindingComponent dataBindingComponent) {
      this.dataBindingComponent = dataBindingComponent;
   }
}
