/*
 * Immutable holder of eight optional fee amounts that Gson fills from snake_case JSON keys and
 * that travels between Android components as a Parcelable. Any amount may be null. writeToParcel
 * and Creator.createFromParcel agree on a fixed field order and a presence flag for each value, so
 * the two must be changed together.
 */
package io.ralsavan.traversal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AdditionalFee implements Parcelable {
    @SerializedName("shipping_fee")
    @Expose
    private final Double shippingFee;
    /**
     * JSON keys don't match field names one to one: returnFee is filled from
     * return_shipping_expedite_fee, govReturnFee from gov_expedite_fee and fastLane from
     * voa_visa_fastlane.
     */
    @SerializedName("return_shipping_expedite_fee")
    @Expose
    private final Double returnFee;
    @SerializedName("gov_expedite_fee")
    @Expose
    private final Double govReturnFee;
    @SerializedName("ad_service_fee")
    @Expose
    private final Double adServiceFee;
    @SerializedName("voa_visa_fastlane")
    @Expose
    private final Double fastLane;
    @SerializedName("government_stamp_fee")
    @Expose
    private final Double governmentFee;
    @SerializedName("gov_book_fee")
    @Expose
    private final Double govBookFee;
    @SerializedName("gov_card_fee")
    @Expose
    private final Double govCardFee;
    /**
     * Raw Parcelable.Creator type. Creator returns Object, so callers cast the result to
     * AdditionalFee.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    public final Double getShippingFee() {
        return shippingFee;
    }

    public final Double getReturnFee() {
        return returnFee;
    }

    public final Double getGovReturnFee() {
        return govReturnFee;
    }

    public final Double getAdServiceFee() {
        return adServiceFee;
    }

    public final Double getFastLane() {
        return fastLane;
    }

    public final Double getGovernmentFee() {
        return governmentFee;
    }

    public final Double getGovBookFee() {
        return govBookFee;
    }

    public final Double getGovCardFee() {
        return govCardFee;
    }

    /**
     * Parameter order differs from field order and matches the parcel layout instead, from
     * governmentFee first to shippingFee last. Positional calls must follow this order.
     */
    public AdditionalFee(Double governmentFee, Double fastLane, Double adServiceFee, Double govBookFee, Double govCardFee, Double returnFee, Double govReturnFee, Double shippingFee) {
        this.shippingFee = shippingFee;
        this.returnFee = returnFee;
        this.govReturnFee = govReturnFee;
        this.adServiceFee = adServiceFee;
        this.fastLane = fastLane;
        this.governmentFee = governmentFee;
        this.govBookFee = govBookFee;
        this.govCardFee = govCardFee;
    }

    // Default-argument constructor: each argument whose bit is set in mask is replaced by null.
    public AdditionalFee(Double governmentFee, Double fastLane, Double adServiceFee, Double govBookFee, Double govCardFee, Double returnFee, Double govReturnFee, Double shippingFee, int mask, DefaultConstructorMarker marker) {
        // Bits count from 1 for governmentFee up to 128 for shippingFee. For example, mask 5 (1 +
        // 4) nulls governmentFee and adServiceFee and keeps the other six arguments.
        this((mask & 1) != 0 ? null : governmentFee,
                (mask & 2) != 0 ? null : fastLane,
                (mask & 4) != 0 ? null : adServiceFee,
                (mask & 8) != 0 ? null : govBookFee,
                (mask & 16) != 0 ? null : govCardFee,
                (mask & 32) != 0 ? null : returnFee,
                (mask & 64) != 0 ? null : govReturnFee,
                (mask & 128) != 0 ? null : shippingFee);
    }

    public AdditionalFee() {
        // Mask 255 sets all eight bits, so every fee starts as null and the explicit null
        // arguments are discarded anyway.
        this((Double) null, (Double) null, (Double) null, (Double) null, (Double) null, (Double) null, (Double) null, (Double) null, 255, (DefaultConstructorMarker) null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each fee is written as an int flag: 1 followed by its double when present, or 0 alone
        // when null. For example, governmentFee 12.5 writes 1 then 12.5, and a null one writes
        // just 0. The order governmentFee, fastLane, adServiceFee, govBookFee, govCardFee,
        // returnFee, govReturnFee, shippingFee is the wire format.
        Double value = this.governmentFee;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeDouble(value.doubleValue());
        } else {
            parcel.writeInt(0);
        }

        value = this.fastLane;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeDouble(value.doubleValue());
        } else {
            parcel.writeInt(0);
        }

        value = this.adServiceFee;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeDouble(value.doubleValue());
        } else {
            parcel.writeInt(0);
        }

        value = this.govBookFee;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeDouble(value.doubleValue());
        } else {
            parcel.writeInt(0);
        }

        value = this.govCardFee;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeDouble(value.doubleValue());
        } else {
            parcel.writeInt(0);
        }

        value = this.returnFee;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeDouble(value.doubleValue());
        } else {
            parcel.writeInt(0);
        }

        value = this.govReturnFee;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeDouble(value.doubleValue());
        } else {
            parcel.writeInt(0);
        }

        value = this.shippingFee;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeDouble(value.doubleValue());
        } else {
            parcel.writeInt(0);
        }

    }

    /**
     * Rebuilds an AdditionalFee by reading flags and values in the order writeToParcel wrote them.
     * Reading one value out of step would shift every later value.
     */
    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Any nonzero flag means a double follows. A zero flag yields null without consuming a
            // double.
            Double governmentFee = in.readInt() != 0 ? in.readDouble() : null;
            Double fastLane = in.readInt() != 0 ? in.readDouble() : null;
            Double adServiceFee = in.readInt() != 0 ? in.readDouble() : null;
            Double govBookFee = in.readInt() != 0 ? in.readDouble() : null;
            Double govCardFee = in.readInt() != 0 ? in.readDouble() : null;
            Double returnFee = in.readInt() != 0 ? in.readDouble() : null;
            Double govReturnFee = in.readInt() != 0 ? in.readDouble() : null;
            // shippingFee is read inline as the last argument. Java evaluates arguments left to
            // right, after the seven reads above, so this value is still taken last from the
            // parcel.
            return new AdditionalFee(governmentFee, fastLane, adServiceFee, govBookFee, govCardFee, returnFee, govReturnFee, in.readInt() != 0 ? in.readDouble() : null);
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns an array of nulls of the requested length, for the Parcel framework to fill.
            return new AdditionalFee[size];
        }

    }
}
