/*
 * Wraps the name of the field that a RangeFrom refers to, read from JSON under "name" and
 * parcelled as a single string.
 */
package io.ralsavan.traversal.model.visa;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Field implements Parcelable {

    @SerializedName("name")
    @Expose
    private final String name;

    public Field() {
        // Mask 1 makes name null, giving Gson an empty instance to fill.
        this(null, 1, null);
    }

    public Field(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int i) {
        parcel.writeString(this.name);
    }


    public static final Parcelable.Creator CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(final Parcel in) {
            // Reads back the single string that writeToParcel wrote; a null name survives the
            // round trip.
            return new Field(in.readString());
        }

        @Override
        public final Object[] newArray(final int size) {
            return new Field[size];
        }
    }

    // Default-arguments constructor: bit 1 of mask replaces name with null
    public Field(String name, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : name);
    }
}
