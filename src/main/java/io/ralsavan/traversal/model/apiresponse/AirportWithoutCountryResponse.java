/*
 * An AirportResponse that shows itself as code, name and city, sorts by name, and passes through a
 * Parcel behind a leading presence flag. writeToParcel writes the flag, then lets the superclass
 * write the eighteen strings, and Creator reads the flag before handing the stream to the private
 * Parcel constructor. The parceled form carries no class marker, so CREATOR must be used only for
 * parcels this class wrote.
 */
package io.ralsavan.traversal.model.apiresponse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import org.jetbrains.annotations.NotNull;

public final class AirportWithoutCountryResponse extends AirportResponse {
    public static final Parcelable.Creator CREATOR = new AirportWithoutCountryResponse.Creator();

    public AirportWithoutCountryResponse() {
        // Every superclass argument takes its default.
        super();
    }

    /**
     * Eighteen reads in one argument list. Adding or removing a field in the superclass's parcel
     * format means changing this count.
     */
    private AirportWithoutCountryResponse(Parcel in) {
        // Reads the strings in the order AirportResponse.writeToParcel writes them.
        super(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The flag 1 goes first, then the airport's fields. createFromParcel answers any non-zero
        // flag by reading the fields back and 0 with null.
        parcel.writeInt(1);
        super.writeToParcel(parcel, flags);
    }

    @Override
    public String toDisplayString() {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
        String[] args = new String[]{this.getAvailableCode(), this.getNameStr(), this.getCity()};
        // Locale.US keeps the formatting independent of the device locale. For example, code
        // "LHR", name "Heathrow" and city "London" give "(LHR) Heathrow - London".
        String format = String.format(locale, "(%s) %s - %s", Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
        return format;
    }

    /**
     * Sorting uses only the name, so airports with the same name compare as equal whatever their
     * code or city.
     */
    @Override
    public String toSort() {
        return this.getNameStr();
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(@NotNull Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // The flag written first by writeToParcel decides the result: 0 yields null without
            // reading further, and any other value reads the eighteen strings.
            return in.readInt() != 0 ? new AirportWithoutCountryResponse(in) : null;
        }

        @Override
        public final Object[] newArray(int size) {
            return new AirportWithoutCountryResponse[size];
        }
    }
}
