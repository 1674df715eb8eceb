/*
 * Fills list rows with travel visas and routes their taps: createBinding inflates a row and labels
 * its button, and bindItem stores the visa in the binding, attaches both listeners and sets the
 * renew button's visibility. Both listeners read the visa back from the binding at tap time, so a
 * row bound again reports its current visa, and both pass 0 as the position.
 */
package io.ralsavan.traversal.ui.profile.visa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;
import io.ralsavan.traversal.ui.base.ItemClickListener;
import io.ralsavan.traversal.databinding.TravelVisaBinding;
import io.ralsavan.traversal.model.Country;
import io.ralsavan.traversal.model.TravelVisa;
import io.ralsavan.traversal.util.common.SingletonItem;

import java.util.Objects;

public final class TravelVisaAdapter extends BaseBindingAdapter<TravelVisa, TravelVisaBinding> {
   private final DataBindingComponent dataBindingComponent;
   private final ItemClickListener<TravelVisa> itemClickCallback;
   private final ItemClickListener<TravelVisa> itemRenewCallback;

   @Override
   protected void bindItem(final TravelVisaBinding binding, TravelVisa item) {
      binding.setTravelVisa(item);
      binding.cardLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            TravelVisa visa = binding.getTravelVisa();
            // The visa goes to the click callback exactly as read from the binding, with no null
            // check, unlike the renew listener below.
            itemClickCallback.onItemClick(view, visa, 0);
         }
      });
      binding.actionButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            TravelVisa visa = binding.getTravelVisa();
            if (visa != null) {
               itemRenewCallback.onItemClick(view, visa, 0);
            }
         }
      });
      // The renew button is shown only for expired visas of a supported country.
      int expiredLevel = item.getExpiredLevel();
      // INVISIBLE rather than GONE is the default, so a hidden button still keeps its space in the
      // row.
      int visibility = View.INVISIBLE;
      Button button;
      if (expiredLevel > 0 && SingletonItem.INSTANCE.getSupportedCountry() != null) {
         Iterable<? extends Country> supportedCountry = SingletonItem.INSTANCE.getSupportedCountry();
         Country matchingCountry = null;
         if (supportedCountry != null) {
            for (Country country : supportedCountry) {
               // Objects.equals compares the alpha-3 codes and also counts two nulls as equal; for
               // an item country FRA and a supported entry FRA, the loop stops there and the
               // button becomes VISIBLE.
               if (Objects.equals(country.getIsoAlpha3(), item.getCountry())) {
                  matchingCountry = country;
                  break;
               }
            }
         }
         button = binding.actionButton;
         if (matchingCountry != null) {
            visibility = View.VISIBLE;
         }
      } else {
         button = binding.actionButton;
      }

      // Visibility is set on every bind, so a row bound again never keeps the VISIBLE state left
      // by the visa it showed before.
      button.setVisibility(visibility);
   }

   @Override
   protected TravelVisaBinding createBinding(ViewGroup parent) {
      TravelVisaBinding travelVisaBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.traveler_visa_item, parent, false, this.dataBindingComponent);
      // The label is set once for each created row, not on each bind.
      travelVisaBinding.actionButton.setText(TraversalApp.localizedString("renew"));
      return travelVisaBinding;
   }

   public TravelVisaAdapter(DataBindingComponent dataBindingComponent, ItemClickListener<TravelVisa> itemClickCallback, ItemClickListener<TravelVisa> itemRenewCallBack) {
      super();
      this.dataBindingComponent = dataBindingComponent;
      this.itemClickCallback = itemClickCallback;
      this.itemRenewCallback = itemRenewCallBack;
   }
}
