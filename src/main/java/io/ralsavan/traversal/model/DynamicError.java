/*
 * Carries an optional processing time, month count and country, filled by Gson through @Expose and
 * passed between Android components as a Parcelable. writeToParcel and Creator.createFromParcel
 * must keep the same field order and flag scheme, or reading shifts values into the wrong fields.
 */
package io.ralsavan.traversal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DynamicError implements Parcelable {
    @Expose
    private Integer processingTime;
    @Expose
    private Integer months;
    @Expose
    private String country;

    /**
     * Passes mask 7, all three bits set, so every field starts null.
     */
    public DynamicError() {
        this(null, null, null, 7, null);
    }

    public DynamicError(Integer processingTime, Integer months, String country) {
        this.processingTime = processingTime;
        this.months = months;
        this.country = country;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final String getCountry() {
        return this.country;
    }

    public final Integer getMonths() {
        return this.months;
    }

    public final Integer getProcessingTime() {
        return this.processingTime;
    }

    public final void setCountry(String str) {
        this.country = str;
    }

    public final void setMonths(Integer num) {
        this.months = num;
    }

    public final void setProcessingTime(Integer num) {
        this.processingTime = num;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Integer processingTime = this.processingTime;
        // Each Integer is written as a presence flag, 1 or 0, followed by its value only when
        // present, which keeps null distinct from zero.
        if (processingTime != null) {
            parcel.writeInt(1);
            parcel.writeInt(processingTime.intValue());
        } else {
            parcel.writeInt(0);
        }
        Integer months = this.months;
        if (months != null) {
            parcel.writeInt(1);
            parcel.writeInt(months.intValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.country);
    }

    /**
     * Bit 1, 2 or 4 of i replaces processingTime, months or country with null; the given values
     * are used only where their bit is clear.
     */
    public DynamicError(Integer processingTime, Integer months, String country, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : processingTime, (i & 2) != 0 ? null : months, (i & 4) != 0 ? null : country);
    }

    public static final Creator CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator<DynamicError> {
        @Override
        public final DynamicError createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates arguments left to right, so each flag is read right before its value
            // in the written order, ending with country.
            return new DynamicError(in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null, in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null, in.readString());
        }

        @Override
        public final DynamicError[] newArray(int i) {
            return new DynamicError[i];
        }
    }
}
