/*
 * Holds an optional list of labeling strings and carries it between Android components as a
 * Parcelable. writeToParcel stores the list as a string list, and the nested Creator rebuilds an
 * instance by reading from that same parcel position, so the write and read sides must stay in
 * step.
 */
package io.ralsavan.traversal.model.apirequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PropertiesShipping implements Parcelable {
    /**
     * Android looks up this field by the exact name CREATOR when unparceling, so it must stay
     * public and static.
     */
    public static final Parcelable.Creator<PropertiesShipping> CREATOR = new Creator();
    @Expose
    private final List<String> labeling;

    public PropertiesShipping() {
        // Passing mask 1 selects the default for the only parameter, so labeling starts as null.
        this(null, 1, null);
    }

    public PropertiesShipping(List<String> labeling) {
        this.labeling = labeling;
    }

    // Default-arguments constructor: each set bit of i selects a parameter's default.
    public PropertiesShipping(List list, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? null : list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final List<String> getLabeling() {
        return this.labeling;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // A null list is written as a length of -1, which createStringArrayList reads back as
        // null.
        parcel.writeStringList(this.labeling);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            return new PropertiesShipping(parcel.createStringArrayList());
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new PropertiesShipping[i];
        }
    }
}
