/*
 * Describes a date bound relative to another date: a field naming the base date, an operation, a
 * unit and an amount, read from JSON and passed between Android components as a Parcelable.
 * getDate takes the exit or entry date from the FindVisaRequest held in VisaApplyStore.instance,
 * parses it in GMT and shifts it by the signed amount in years, months or days. Parcelling writes
 * the optional field and value behind 1/0 presence flags, and the Creator reads them back in the
 * same order.
 */
package io.ralsavan.traversal.model.visa;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.model.apirequest.FindVisaRequest;
import io.ralsavan.traversal.ui.visaapply.VisaApplyStore;
import io.ralsavan.traversal.util.DateTimeHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RangeFrom implements Parcelable {

    @SerializedName("field")
    @Expose
    private final Field field;

    @SerializedName("operation")
    @Expose
    private final String operation;

    @SerializedName("unit")
    @Expose
    private final String unit;

    @SerializedName("value")
    @Expose
    private final Integer value;


    public RangeFrom() {
        // Mask 15 sets all four bits: field, operation and unit become null and value becomes 0.
        this(null, null, null, null, 15, null);
    }

    public RangeFrom(final Field field, final String operation, final String unit, final Integer value) {
        this.field = field;
        this.operation = operation;
        this.unit = unit;
        this.value = value;
    }

    public static final Parcelable.Creator CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(final Parcel in) {
            // Java evaluates the arguments left to right, reading the field flag and field, then
            // operation, unit, the value flag and value, which is writeToParcel's order.
            return new RangeFrom(in.readInt() != 0 ? (Field) Field.CREATOR.createFromParcel(in) : null, in.readString(), in.readString(), in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null);
        }

        @Override
        public final Object[] newArray(final int size) {
            return new RangeFrom[size];
        }
    }

    public final Field getField() {
        return this.field;
    }

    public final String getOperation() {
        return this.operation;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final Integer getValue() {
        return this.value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The base starts as the current local time and is replaced only when the field name is
     * exit_date or entry_date.
     */
    public final Date getDate() {
        Calendar calender = Calendar.getInstance();

        Field field = this.field;
        String fieldName = field != null ? field.getName() : null;
        // Any other name, or no field at all, keeps the local current time as the base.
        if (fieldName != null) {
            switch (fieldName) {
                case "exit_date":
                    FindVisaRequest findVisaRequest = VisaApplyStore.instance.getFindVisaRequest();
                    // The store may hold no request, in which case null is passed as the date
                    // string; the helper parses with the GMT zone.
                    calender = DateTimeHelper.INSTANCE.getCalendarFromString(
                            findVisaRequest != null ? findVisaRequest.getExitDate() : null,
                            DateTimeHelper.INSTANCE.getDATE_FORMAT_17(),
                            "GMT");
                    // If parsing yields no calendar, the base becomes the current time in GMT
                    // instead of local time.
                    if (calender == null) {
                        calender = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                    }
                    break;

                case "entry_date":
                    FindVisaRequest findVisaRequest1 = VisaApplyStore.instance.getFindVisaRequest();
                    calender = DateTimeHelper.INSTANCE.getCalendarFromString(
                            findVisaRequest1 != null ? findVisaRequest1.getEntryDate() : null,
                            DateTimeHelper.INSTANCE.getDATE_FORMAT_17(),
                            "GMT");
                    if (calender == null) {
                        calender = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                    }
                    break;
            }
        }

        // Example: an exit date, operation "+", unit "d" and value 3 give the date three days
        // later; an unknown unit returns the base unchanged.
        if (operation != null) {
            switch (operation) {
                case "+":
                    if (unit != null) {
                        switch (unit) {
                            case "y":
                                // value is unboxed here, so it must be non-null whenever the
                                // operation and unit both match.
                                calender.add(Calendar.YEAR, value);
                                break;
                            case "m":
                                calender.add(Calendar.MONTH, value);
                                break;
                            case "d":
                                // Calendar.add carries into larger fields, so adding days past the
                                // year's end moves into the next year.
                                calender.add(Calendar.DAY_OF_YEAR, value);
                                break;
                        }
                    }
                    return calender.getTime();

                case "-":
                    if (unit != null) {
                        switch (unit) {
                            case "y":
                                // Subtraction negates value, so "-" with unit "m" and value 2
                                // moves the base back two months.
                                calender.add(Calendar.YEAR, -value);
                                break;
                            case "m":
                                calender.add(Calendar.MONTH, -value);
                                break;
                            case "d":
                                calender.add(Calendar.DAY_OF_YEAR, -value);
                                break;
                        }
                    }
                    return calender.getTime();
            }
        }

        // With no operation, or one other than "+" or "-", the base is ignored and the current
        // time is returned.
        return new Date();
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int i) {
        Field field = this.field;
        // Flag 1 tells the Creator that a Field follows; 0 means none is written.
        if (field != null) {
            parcel.writeInt(1);
            field.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.operation);
        parcel.writeString(this.unit);
        Integer num = this.value;
        if (num != null) {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
            // Returns early so that the absent-value flag 0 is written only when value is null.
            return;
        }
        parcel.writeInt(0);
    }

    // Default-arguments constructor: each set bit of mask replaces the matching argument with its default
    public RangeFrom(Field field, String operation, String unit, Integer value, int mask, DefaultConstructorMarker marker) {
        // Unlike the other three fields, value falls back to 0 rather than null when bit 8 is set.
        this((mask & 1) != 0 ? null : field, (mask & 2) != 0 ? null : operation, (mask & 4) != 0 ? null : unit,
                (mask & 8) != 0 ? Integer.valueOf(0) : value);
    }
}
