/*
 * Declares the overview screen's bound views and its two variables, and leaves setting the
 * variables to a subclass. The constructor only stores each view or included binding it is handed,
 * so a subclass such as FragmentTravelerOverviewBindingImpl decides which mapped slot feeds which
 * field. The two variables are protected @Bindable fields that the getters return as they are. The
 * Impl's setters store them, mark the binding dirty and request a rebind.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.model.apirequest.ApplyVisaDeliveryInfo;
import io.ralsavan.traversal.ui.visaapply.adapters.VisaApplyPresenter;

/**
 * Base of the visa package overview's binding (fragment_traveler_overview): the applicants, the
 * trip dates, the price summary, the delivery details and the footer. The presenter gets the
 * screen's clicks; the delivery info fills the delivery rows.
 */
public abstract class FragmentTravelerOverviewBinding extends ViewDataBinding {
    /**
     * Public final fields give the owner direct access to each bound view; none is reassigned
     * after construction.
     */
    @NonNull public final Button btnToShipping;
    @NonNull public final RecyclerView costDetailsList;
    @NonNull public final ImageView ivAddIcon;
    @NonNull public final ImageView ivProcessTimeDescription;
    @NonNull public final LinearLayout llDeliveryInfo;
    @NonNull public final RecyclerView rcvTraveler;
    @NonNull public final RelativeLayout rlFooterLayout;
    @NonNull public final LinearLayout rlPricerInfo;
    /**
     * The CheckoutFlagBinding fields hold bindings of included rows, not views. The Impl sets the
     * delivery rows' title and subtitle through them and runs each row's pass from its own.
     */
    @NonNull public final CheckoutFlagBinding shippingFee;
    @NonNull public final ScrollView svBody;
    /**
     * Typed as a plain View, so callers get no widget-specific methods without a cast.
     */
    @NonNull public final View toolBarContainer;
    @NonNull public final CheckoutFlagBinding totalPrice;
    @NonNull public final CheckoutFlagBinding totalTravelers;
    @NonNull public final TextView tvAddTraveler;
    @NonNull public final CheckoutFlagBinding tvDeliveryInfoEmail;
    @NonNull public final CheckoutFlagBinding tvDeliveryInfoName;
    @NonNull public final CheckoutFlagBinding tvDeliveryInfoPhone;
    @NonNull public final TextView tvEntryDateValue;
    @NonNull public final TextView tvExitDateValue;
    @NonNull public final TextView tvPaymentInfoDetails;
    @NonNull public final TextView tvPaymentMethod;
    @NonNull public final TextView tvPriceDisplay;
    @NonNull public final TextView tvProductInfo;
    @NonNull public final TextView tvTrackingInfo;

    /**
     * Protected so the subclass's executeBindings and click listener can read them directly. Both
     * stay null until a setter or setVariable stores a value.
     */
    @Bindable protected ApplyVisaDeliveryInfo mDeliveryInfo;
    @Bindable protected VisaApplyPresenter mPresenter;

    /**
     * _localFieldCount sizes the base class's table of observed fields; the Impl passes 0.
     * Parameters are stored in the order given, so a caller's casts must follow this order
     * exactly.
     */
    protected FragmentTravelerOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnToShipping, RecyclerView costDetailsList, ImageView ivAddIcon,
            ImageView ivProcessTimeDescription, LinearLayout llDeliveryInfo, RecyclerView rcvTraveler,
            RelativeLayout rlFooterLayout, LinearLayout rlPricerInfo, CheckoutFlagBinding shippingFee,
            ScrollView svBody, View toolBarContainer, CheckoutFlagBinding totalPrice,
            CheckoutFlagBinding totalTravelers, TextView tvAddTraveler,
            CheckoutFlagBinding tvDeliveryInfoEmail, CheckoutFlagBinding tvDeliveryInfoName,
            CheckoutFlagBinding tvDeliveryInfoPhone, TextView tvEntryDateValue, TextView tvExitDateValue,
            TextView tvPaymentInfoDetails, TextView tvPaymentMethod, TextView tvPriceDisplay,
            TextView tvProductInfo, TextView tvTrackingInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnToShipping = btnToShipping;
        this.costDetailsList = costDetailsList;
        this.ivAddIcon = ivAddIcon;
        this.ivProcessTimeDescription = ivProcessTimeDescription;
        this.llDeliveryInfo = llDeliveryInfo;
        this.rcvTraveler = rcvTraveler;
        this.rlFooterLayout = rlFooterLayout;
        this.rlPricerInfo = rlPricerInfo;
        this.shippingFee = shippingFee;
        this.svBody = svBody;
        this.toolBarContainer = toolBarContainer;
        this.totalPrice = totalPrice;
        this.totalTravelers = totalTravelers;
        this.tvAddTraveler = tvAddTraveler;
        this.tvDeliveryInfoEmail = tvDeliveryInfoEmail;
        this.tvDeliveryInfoName = tvDeliveryInfoName;
        this.tvDeliveryInfoPhone = tvDeliveryInfoPhone;
        this.tvEntryDateValue = tvEntryDateValue;
        this.tvExitDateValue = tvExitDateValue;
        this.tvPaymentInfoDetails = tvPaymentInfoDetails;
        this.tvPaymentMethod = tvPaymentMethod;
        this.tvPriceDisplay = tvPriceDisplay;
        this.tvProductInfo = tvProductInfo;
        this.tvTrackingInfo = tvTrackingInfo;
    }

    /**
     * Implementations store the value in mDeliveryInfo, which the getter returns.
     */
    public abstract void setDeliveryInfo(@Nullable ApplyVisaDeliveryInfo deliveryInfo);

    @Nullable
    public ApplyVisaDeliveryInfo getDeliveryInfo() {
        // Returns the last stored value, or null before any value is set.
        return mDeliveryInfo;
    }

    public abstract void setPresenter(@Nullable VisaApplyPresenter presenter);

    @Nullable
    public VisaApplyPresenter getPresenter() {
        // May be null; the Impl's click listener then drops clicks.
        return mPresenter;
    }
}
