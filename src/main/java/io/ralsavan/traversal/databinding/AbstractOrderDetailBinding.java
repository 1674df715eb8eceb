/*
 * Declares the base type of the order-details binding. A subclass hands in every view of the
 * inflated layout, and this class stores each one in a public final field of the same name, so
 * callers reach the views directly. The click handler is the only mutable state: setHandler is
 * left abstract, and getHandler reads back whatever the subclass has stored in mHandler.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.ui.base.ClickGuard;

/**
 * Binding of order_view_fragment, an order's read-only details: product, traveler, shipment, price
 * and payment sections. handler is its one variable.
 */
public abstract class AbstractOrderDetailBinding extends ViewDataBinding {
  public final TextView estimatedPriceCost;

  public final TextView estimatedPriceText;

  public final ImageView ivProductInfoToggle;

  public final ImageView ivServiceCard;

  public final LinearLayout llShipmentInfo;

  public final LinearLayout lnlContainer;

  /**
   * Nothing in this class sets an adapter or a layout manager on this RecyclerView, so the code
   * that uses the binding has to supply them.
   */
  public final RecyclerView rcvTraveler;

  public final ScrollView scrollView;

  public final TextView shippingServices;

  public final View toolBarContainer;

  public final TextView tvAddress;

  public final TextView tvCompanyName;

  public final TextView tvContactName;

  public final TextView tvCountry;

  public final TextView tvDesc;

  public final TextView tvEmail;

  public final TextView tvItems;

  public final TextView tvPaymentDetails;

  public final TextView tvPaymentMethod;

  public final TextView tvPhone;

  public final TextView tvPriceItem;

  public final TextView tvPriceSummary;

  public final TextView tvProductInfo;

  public final TextView tvProductTitle;

  public final TextView tvServiceTitle;

  public final TextView tvShipmentAddress;

  public final TextView tvShippingFee;

  public final TextView tvStatus;

  public final TextView tvSubmitDate;

  public final TextView tvTitleDetails;

  public final TextView tvTravelerInfo;

  /**
   * Protected so that the subclass's setHandler can write it. It is null until a handler is set,
   * and getHandler returns it unchanged.
   */
  @Nullable
  protected ClickGuard mHandler;

  /**
   * The views are matched by position, not by type alone. Many parameters are TextViews, so
   * swapping two of them still compiles but puts each view in the wrong field. _localFieldCount
   * goes unchanged to ViewDataBinding, which uses it as the number of observable fields this
   * binding can track.
   */
  protected AbstractOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView estimatedPriceCost,
      TextView estimatedPriceText,
      ImageView ivProductInfoToggle,
      ImageView ivServiceCard,
      LinearLayout llShipmentInfo,
      LinearLayout lnlContainer,
      RecyclerView rcvTraveler,
      ScrollView scrollView,
      TextView shippingServices,
      View toolBarContainer,
      TextView tvAddress,
      TextView tvCompanyName,
      TextView tvContactName,
      TextView tvCountry,
      TextView tvDesc,
      TextView tvEmail,
      TextView tvItems,
      TextView tvPaymentDetails,
      TextView tvPaymentMethod,
      TextView tvPhone,
      TextView tvPriceItem,
      TextView tvPriceSummary,
      TextView tvProductInfo,
      TextView tvProductTitle,
      TextView tvServiceTitle,
      TextView tvShipmentAddress,
      TextView tvShippingFee,
      TextView tvStatus,
      TextView tvSubmitDate,
      TextView tvTitleDetails,
      TextView tvTravelerInfo) {
    // The superclass must be built before any field is assigned. The assignments then follow the
    // parameter order one for one, and every field is final, so each one is set exactly once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.estimatedPriceCost = estimatedPriceCost;
    this.estimatedPriceText = estimatedPriceText;
    this.ivProductInfoToggle = ivProductInfoToggle;
    this.ivServiceCard = ivServiceCard;
    this.llShipmentInfo = llShipmentInfo;
    this.lnlContainer = lnlContainer;
    this.rcvTraveler = rcvTraveler;
    this.scrollView = scrollView;
    this.shippingServices = shippingServices;
    this.toolBarContainer = toolBarContainer;
    this.tvAddress = tvAddress;
    this.tvCompanyName = tvCompanyName;
    this.tvContactName = tvContactName;
    this.tvCountry = tvCountry;
    this.tvDesc = tvDesc;
    this.tvEmail = tvEmail;
    this.tvItems = tvItems;
    this.tvPaymentDetails = tvPaymentDetails;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPhone = tvPhone;
    this.tvPriceItem = tvPriceItem;
    this.tvPriceSummary = tvPriceSummary;
    this.tvProductInfo = tvProductInfo;
    this.tvProductTitle = tvProductTitle;
    this.tvServiceTitle = tvServiceTitle;
    this.tvShipmentAddress = tvShipmentAddress;
    this.tvShippingFee = tvShippingFee;
    this.tvStatus = tvStatus;
    this.tvSubmitDate = tvSubmitDate;
    this.tvTitleDetails = tvTitleDetails;
    this.tvTravelerInfo = tvTravelerInfo;
  }

  /**
   * Abstract because only the concrete binding knows its own dirty bits and how it schedules a
   * rebind after storing the handler.
   */
  public abstract void setHandler(@Nullable ClickGuard handler);

  /**
   * Returns null until a handler has been set. It reads the field directly, so it does not wait
   * for pending bindings to execute.
   */
  @Nullable
  public ClickGuard getHandler() {
    return mHandler;
  }
}
