/*
 * Immutable record of five values that Gson reads from the field, operation, unit, value and
 * answer keys, and that can be written into an Android Parcel. field and answer are held as
 * Object, so they carry whatever Gson produced for those keys; the other three are strings.
 * writeToParcel and the Creator must handle the five values in the same order, since a Parcel is
 * read back by position.
 */
package io.ralsavan.traversal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RangeModel implements Parcelable {

    @SerializedName("field")
    @Expose

    private final Object field;
    @SerializedName("operation")
    @Expose

    private final String operation;
    @SerializedName("unit")
    @Expose

    private final String unit;
    @SerializedName("value")
    @Expose

    private final String value;

    @SerializedName("answer")
    @Expose
    private final Object answer;
    /**
     * Android rebuilds the object through the field named CREATOR, so that name must stay as it
     * is.
     */
    public static final Parcelable.Creator CREATOR = new io.ralsavan.traversal.model.RangeModel.Creator();

    public RangeModel() {
        // Mask 31 is 1 + 2 + 4 + 8 + 16, so every field starts as null.
        this(null, null, null, null, null, 31, null);
    }

    public RangeModel(Object field, String operation, String unit, String value, Object answer) {
        this.field = field;
        this.operation = operation;
        this.unit = unit;
        this.value = value;
        this.answer = answer;
    }

    // Uses null for every argument whose mask bit is set.
    public RangeModel(Object field, String operation, String unit, String value, Object answer, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : field, (mask & 2) != 0 ? null : operation, (mask & 4) != 0 ? null : unit, (mask & 8) != 0 ? null : value, (mask & 16) != 0 ? null : answer);
    }

    @Override
    public int describeContents() {
        // Zero: the contents hold no file descriptors.
        return 0;
    }

    public final Object getAnswer() {
        return this.answer;
    }

    public final Object getField() {
        return this.field;
    }

    public final String getOperation() {
        return this.operation;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Written in the order field, operation, unit, value, answer; writeValue tags each Object
        // value with its type, so readValue can rebuild it.
        parcel.writeValue(this.field);
        parcel.writeString(this.operation);
        parcel.writeString(this.unit);
        parcel.writeString(this.value);
        parcel.writeValue(this.answer);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Reads the five values back in exactly the order writeToParcel wrote them.
            return new RangeModel(in.readValue(Object.class.getClassLoader()), in.readString(), in.readString(), in.readString(), in.readValue(Object.class.getClassLoader()));
        }

        @Override
        public final Object[] newArray(int size) {
            return new RangeModel[size];
        }
    }
}
