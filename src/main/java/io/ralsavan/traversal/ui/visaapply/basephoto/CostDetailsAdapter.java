/*
 * Lists visa prices, inflating one cost_details_item row per VisaProduct.Price through the given
 * data binding component; the base adapter calls createBinding for new rows and bindItem to fill
 * them.
 */
package io.ralsavan.traversal.ui.visaapply.basephoto;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.databinding.VisaPriceBinding;
import io.ralsavan.traversal.model.visa.VisaProduct;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;

public final class CostDetailsAdapter extends BaseBindingAdapter<VisaProduct.Price, VisaPriceBinding> {
   private final DataBindingComponent dataBindingComponent;
   private final boolean editable;

   @Override
   protected void bindItem(VisaPriceBinding binding, VisaProduct.Price item) {
      binding.setPrice(item);
      // Every row gets the same checked value, the editable flag fixed at construction, so
      // changing it means building a new adapter.
      binding.setChecked(editable);
   }

   @Override
   protected VisaPriceBinding createBinding(ViewGroup parent) {
      return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.cost_details_item, parent, false, dataBindingComponent);
   }

   public CostDetailsAdapter(DataBindingComponent dataBindingComponent, boolean editable) {
      this.editable = editable;
      this.dataBindingComponent = dataBindingComponent;
   }
}
