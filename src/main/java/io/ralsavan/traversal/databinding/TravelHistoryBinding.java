/*
 * Binds a travel-history profile view. Six statistics rows each arrive as a nested
 * EditFieldBinding, alongside a retry button, a container, a divider and a name label and value.
 * The abstract setState and setTravelHistory accept a ClickGuard and a
 * TravelerProfile.TravelHistory, held in mState and mTravelHistory.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.TravelerProfile;
import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class TravelHistoryBinding extends ViewDataBinding {
  /**
   * Each stats field is a nested binding, so a row's own views are reached through it rather than
   * through this class.
   */
  public final EditFieldBinding statsCountries;

  public final Button retryButton;

  public final EditFieldBinding statsCities;

  public final LinearLayout container;

  public final EditFieldBinding statsTrips;

  public final EditFieldBinding statsDays;

  public final EditFieldBinding statsNights;

  public final EditFieldBinding statsDistance;

  public final View divider;

  public final TextView nameLabel;

  public final TextView nameValue;

  protected ClickGuard mState;

  protected TravelerProfile.TravelHistory mTravelHistory;

  protected TravelHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditFieldBinding statsCountries, Button forgotPasswordButton, EditFieldBinding statsCities,
      LinearLayout buttonPanelStyle, EditFieldBinding statsTrips, EditFieldBinding statsDays,
      EditFieldBinding statsNights, EditFieldBinding statsDistance, NestedScrollView root,
      View divider, TextView nameLabel, TextView nameValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statsCountries = statsCountries;
    // Arguments map by position: forgotPasswordButton becomes retryButton and buttonPanelStyle
    // becomes container, so callers must pass views in the declared parameter order.
    this.retryButton = forgotPasswordButton;
    this.statsCities = statsCities;
    this.container = buttonPanelStyle;
    this.statsTrips = statsTrips;
    this.statsDays = statsDays;
    this.statsNights = statsNights;
    this.statsDistance = statsDistance;
    this.divider = divider;
    this.nameLabel = nameLabel;
    this.nameValue = nameValue;
  }

  public abstract void setState(ClickGuard state);

  public abstract void setTravelHistory(TravelerProfile.TravelHistory travelHistory);

  /**
   * Returns mTravelHistory as it stands, which is null until something assigns it.
   */
  public TravelerProfile.TravelHistory getTravelHistory() {
    return mTravelHistory;
  }
}
