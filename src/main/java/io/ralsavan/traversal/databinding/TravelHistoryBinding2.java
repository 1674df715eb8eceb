/*
 * Holds the views of a travel history row: an icon, a container, and title, subtitle, date and
 * amount texts. It also holds a TravelerProfile.TravelHistory entry, set through an abstract
 * setter and returned by getTravelHistory.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.TravelerProfile;

public abstract class TravelHistoryBinding2 extends ViewDataBinding {
  public final ImageView icon;

  public final RelativeLayout container;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView dateText;

  public final TextView amountText;

  protected TravelerProfile.TravelHistory travelHistory;

  protected TravelHistoryBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View overlay, ImageView icon, RelativeLayout container, View divider, TextView titleText,
      TextView subtitleText, TextView dateText, TextView amountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.amountText = amountText;
  }

  public abstract void setTravelHistory(TravelerProfile.TravelHistory travelHistory);

  /**
   * Returns the stored entry by reference; it is null until assigned, so callers can see null
   * before the first assignment.
   */
  public TravelerProfile.TravelHistory getTravelHistory() {
    return travelHistory;
  }
}
