/*
 * Holds an optional integer offset and a string value, both marked for Gson, and moves them
 * through an Android Parcel. writeToParcel and the nested Creator must agree on the order: a
 * presence flag for offset, then the offset only when present, then the string. The setters let
 * both fields change after construction or unparceling.
 */
package io.ralsavan.traversal.model.apiresponse.googleclasssupport;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Term implements Parcelable {
    /**
     * The platform uses this to rebuild Term instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Term.Creator();
    private @Expose Integer offset;
    private @Expose String value;

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(final Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Reads the leading flag first. A zero flag means offset was null and no integer
            // follows, so the next read is the string.
            return new Term(in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null, in.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(final int size) {
            return new Term[size];
        }
    }

    public Term() {
        // Mask 3 sets both default bits, so offset and value both end up null.
        this(null, null, 3, null);
    }

    public Term(final Integer offset, final String value) {
        this.offset = offset;
        this.value = value;
    }

    public Term(final Integer offset, final String value, final int mask, final DefaultConstructorMarker marker) {
        // Bit 1 replaces offset with null and bit 2 replaces value with null. Either way the
        // argument passed for that field is ignored.
        this((mask & 0x1) != 0x0 ? null : offset, (mask & 0x2) != 0x0 ? null : value);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final Integer getOffset() {
        return this.offset;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setOffset(final Integer offset) {
        this.offset = offset;
    }

    public final void setValue(final String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        final Integer offset = this.offset;
        int intValue;
        // An offset of 5 writes the ints 1 then 5. A null offset writes a single 0, which
        // createFromParcel reads as absent.
        if (offset != null) {
            parcel.writeInt(1);
            intValue = (int)offset;
        }
        else {
            intValue = 0;
        }
        parcel.writeInt(intValue);
        parcel.writeString(this.value);
    }
}
