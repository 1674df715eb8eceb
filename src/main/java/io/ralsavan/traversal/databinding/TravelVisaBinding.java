/*
 * Binds a visa card: an action button and title, detail and status texts inside a card layout,
 * with the TravelVisa value they display. A subclass implements setTravelVisa and updates the
 * texts. Because getTravelVisa returns the bound visa, a handler on actionButton or cardLayout can
 * tell which visa the card shows.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.TravelVisa;

public abstract class TravelVisaBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final RelativeLayout cardLayout;
    @NonNull
    public final TextView statusText;

    /**
     * Protected so the subclass can read it while binding; outside code reads it through
     * getTravelVisa.
     */
    @Nullable
    protected TravelVisa mTravelVisa;

    protected TravelVisaBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
                                final int _localFieldCount, @NonNull final Button actionButton,
                                @NonNull final View divider, @NonNull final TextView titleText,
                                @NonNull final TextView detailText, @NonNull final RelativeLayout cardLayout,
                                @NonNull final TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.detailText = detailText;
        this.cardLayout = cardLayout;
        this.statusText = statusText;
    }

    @Nullable
    public TravelVisa getTravelVisa() {
        return mTravelVisa;
    }

    /**
     * Nullable, matching the field behind getTravelVisa.
     */
    public abstract void setTravelVisa(@Nullable TravelVisa travelVisa);
}
