/*
 * Mutable Parcelable holder of three visa attribute strings, mapped from the JSON keys
 * number_of_entries, processing_time and validity. Any field may be null. The parcel stores the
 * three strings in declaration order, and Creator reads them back in that order.
 */
package io.ralsavan.traversal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AttributesVisa implements Parcelable {
    @SerializedName("number_of_entries")
    @Expose
    private String noOfEntries;
    @SerializedName("processing_time")
    @Expose
    private String processingTime;
    @SerializedName("validity")
    @Expose
    private String validity;
    public static final Parcelable.Creator<AttributesVisa> CREATOR = new Creator();

    public final String getNoOfEntries() {
        return noOfEntries;
    }

    public final void setNoOfEntries(String noOfEntries) {
        this.noOfEntries = noOfEntries;
    }

    public final String getProcessingTime() {
        return processingTime;
    }

    public final void setProcessingTime(String processingTime) {
        this.processingTime = processingTime;
    }

    public final String getValidity() {
        return validity;
    }

    public final void setValidity(String validity) {
        this.validity = validity;
    }

    public AttributesVisa(String noOfEntries, String processingTime, String validity) {
        this.noOfEntries = noOfEntries;
        this.processingTime = processingTime;
        this.validity = validity;
    }

    // Default-argument constructor: each argument whose bit is set in mask is replaced by null.
    public AttributesVisa(String noOfEntries, String processingTime, String validity, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 nulls processingTime only, and mask 7 sets all three bits.
        this((mask & 1) != 0 ? null : noOfEntries,
                (mask & 2) != 0 ? null : processingTime,
                (mask & 4) != 0 ? null : validity);
    }

    public AttributesVisa() {
        // Mask 7 nulls every field, so this builds an instance with all three strings null, to be
        // filled through the setters.
        this(null, null, null, 7, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeString accepts null, so null fields come back as null after the round trip.
        parcel.writeString(this.noOfEntries);
        parcel.writeString(this.processingTime);
        parcel.writeString(this.validity);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // The three readString calls run left to right, as Java evaluates arguments, which
            // matches the write order noOfEntries, processingTime, validity.
            return new AttributesVisa(in.readString(), in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new AttributesVisa[size];
        }
    }
}
