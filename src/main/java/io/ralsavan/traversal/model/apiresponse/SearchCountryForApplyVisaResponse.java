/*
 * Wraps the list of Country objects found under the JSON key data and lets it travel between
 * Android components as a Parcelable. writeToParcel writes a presence marker, then a count and
 * each country in order, and the Creator reads the same layout back, so the two methods must
 * change together.
 */
package io.ralsavan.traversal.model.apiresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.model.Country;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SearchCountryForApplyVisaResponse implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();

    @Expose
    @SerializedName("data")
    private List<Country> countries;

    public SearchCountryForApplyVisaResponse() {
        // Mask 1 gives a null list, which writeToParcel encodes as a single 0.
        this(null, 1, null);
    }

    public int describeContents() {
        return 0;
    }

    public final List<Country> getCountries() {
        return this.countries;
    }

    public final void setCountries(List<Country> countries) {
        this.countries = countries;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Reading the field once into a local keeps the null check and the loop on the same list.
        List<Country> list = this.countries;
        // A leading 1/0 marks whether the list is present
        if (list != null) {
            parcel.writeInt(1);
            // The count written here tells the reader how many Country records follow.
            parcel.writeInt(list.size());
            for (Country country : list) {
                // Each country writes itself with flags 0 and must be read back through
                // Country.CREATOR.
                country.writeToParcel(parcel, 0);
            }
            return;
        }
        parcel.writeInt(0);
    }

    public static final class Creator implements Parcelable.Creator<SearchCountryForApplyVisaResponse> {
        public final SearchCountryForApplyVisaResponse createFromParcel(Parcel parcel) {
            ArrayList<Country> countries;
            Intrinsics.checkNotNullParameter(parcel, "in");
            // A 0 marker restores a null list rather than an empty one.
            if (parcel.readInt() != 0) {
                // A negative count makes the ArrayList constructor throw IllegalArgumentException;
                // a count of zero yields an empty, non-null list.
                int remaining = parcel.readInt();
                ArrayList<Country> readCountries = new ArrayList<>(remaining);
                while (remaining != 0) {
                    readCountries.add((Country) Country.CREATOR.createFromParcel(parcel));
                    remaining--;
                }
                countries = readCountries;
            } else {
                countries = null;
            }
            return new SearchCountryForApplyVisaResponse(countries);
        }

        public final SearchCountryForApplyVisaResponse[] newArray(int size) {
            return new SearchCountryForApplyVisaResponse[size];
        }
    }

    public SearchCountryForApplyVisaResponse(List<Country> countries) {
        this.countries = countries;
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with its default.
    public SearchCountryForApplyVisaResponse(List countries, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : countries);
    }
}
