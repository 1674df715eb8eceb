/*
 * Holds a visa search: codes for nationality, destination and residence, entry and exit dates, and
 * answers to extra questions keyed by string. It is Parcelable so it can pass between Android
 * components, and it is a BaseObservable for data binding. The three country display strings are
 * filled on first read from CommonHelper.getNameByIso3; their setters, like setTripDateStr, notify
 * bound views. Only the five codes and dates and the map go through the Parcel.
 */
package io.ralsavan.traversal.model.apirequest;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.Expose;

import io.ralsavan.traversal.util.common.CommonHelper;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FindVisaRequest extends BaseObservable implements Parcelable {

    @Expose
    private HashMap<String, String> additioanlQuestions;

    @Expose
    private String destination;

    /**
     * Not exposed and not parceled, so after a Parcel round trip it is null until
     * getDestinationStr rebuilds it from destination.
     */
    private String destinationStr;

    @Expose
    private String entryDate;

    @Expose
    private String exitDate;

    @Expose
    private String nationality;

    private String nationalityStr;

    @Expose
    private String residence;

    private String residenceStr;

    /**
     * Not exposed, not parceled and never filled lazily, so it is lost across a Parcel round trip
     * until setTripDateStr runs again.
     */
    private String tripDateStr;

    public static final Parcelable.Creator CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator {
        /**
         * Reads in the order writeToParcel writes: five strings, then an int flag where 0 means no
         * map, then an entry count and that many key/value pairs. Any change to one side must be
         * mirrored on the other.
         */
        public final Object createFromParcel(Parcel in) {
            String nationality = in.readString();
            String destination = in.readString();
            String residence = in.readString();
            String entryDate = in.readString();
            String exitDate = in.readString();
            HashMap<String, String> additioanlQuestions = null;
            if (in.readInt() != 0) {
                // For example, a map {"q1":"yes"} arrives as flag 1, count 1, "q1", "yes", which
                // gives a one-entry HashMap presized to 1.
                int readInt = in.readInt();
                additioanlQuestions = new HashMap<>(readInt);
                while (readInt != 0) {
                    additioanlQuestions.put(in.readString(), in.readString());
                    readInt--;
                }
            }
            return new FindVisaRequest(nationality, destination, residence, entryDate, exitDate, additioanlQuestions);
        }

        public final Object[] newArray(int size) {
            return new FindVisaRequest[size];
        }
    }

    public FindVisaRequest() {
        // Mask 63 sets all six bits, so every field, including the map, starts null.
        this(null, null, null, null, null, null, 63, null);
    }

    public FindVisaRequest(String nationality, String destination, String residence, String entryDate, String exitDate, HashMap<String, String> additioanlQuestions) {
        this.nationality = nationality;
        this.destination = destination;
        this.residence = residence;
        this.entryDate = entryDate;
        this.exitDate = exitDate;
        this.additioanlQuestions = additioanlQuestions;
    }

    /**
     * Bits 1, 2, 4, 8, 16 and 32 null nationality, destination, residence, entryDate, exitDate and
     * the map, in that order.
     */
    public /* synthetic */ FindVisaRequest(String nationality, String destination, String residence, String entryDate, String exitDate, HashMap hashMap, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : nationality, (mask & 2) != 0 ? null : destination, (mask & 4) != 0 ? null : residence, (mask & 8) != 0 ? null : entryDate, (mask & 16) != 0 ? null : exitDate, (mask & 32) != 0 ? null : hashMap);
    }

    public int describeContents() {
        return 0;
    }

    public final HashMap<String, String> getAdditioanlQuestions() {
        return this.additioanlQuestions;
    }

    public final String getDestination() {
        return this.destination;
    }

    /**
     * Looks the name up only when destination is set and nothing is cached yet. Once cached, a
     * later setDestination does not refresh it, and the lookup itself notifies no observers.
     */
    public final String getDestinationStr() {
        if (this.destination != null && this.destinationStr == null) {
            this.destinationStr = CommonHelper.INSTANCE.getNameByIso3(this.destination);
        }
        return this.destinationStr;
    }

    public final String getEntryDate() {
        return this.entryDate;
    }

    public final String getExitDate() {
        return this.exitDate;
    }

    public final String getNationality() {
        return this.nationality;
    }

    /**
     * Same lazy lookup as getDestinationStr, keyed on nationality and cached in nationalityStr.
     */
    public final String getNationalityStr() {
        if (this.nationality != null && this.nationalityStr == null) {
            this.nationalityStr = CommonHelper.INSTANCE.getNameByIso3(this.nationality);
        }
        return this.nationalityStr;
    }

    public final String getResidence() {
        return this.residence;
    }

    /**
     * Same lazy lookup, keyed on residence and cached in residenceStr.
     */
    public final String getResidenceStr() {
        if (this.residence != null && this.residenceStr == null) {
            this.residenceStr = CommonHelper.INSTANCE.getNameByIso3(this.residence);
        }
        return this.residenceStr;
    }

    public final String getTripDateStr() {
        return this.tripDateStr;
    }

    public final void setAdditioanlQuestions(HashMap<String, String> hashMap) {
        this.additioanlQuestions = hashMap;
    }

    public final void setDestination(String destination) {
        this.destination = destination;
    }

    public final void setDestinationStr(String destinationStr) {
        this.destinationStr = destinationStr;
        notifyPropertyChanged(70);
    }

    public final void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public final void setExitDate(String exitDate) {
        this.exitDate = exitDate;
    }

    public final void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public final void setNationalityStr(String nationalityStr) {
        this.nationalityStr = nationalityStr;
        notifyPropertyChanged(140);
    }

    public final void setResidence(String residence) {
        this.residence = residence;
    }

    public final void setResidenceStr(String residenceStr) {
        this.residenceStr = residenceStr;
        notifyPropertyChanged(169);
    }

    public final void setTripDateStr(String tripDateStr) {
        this.tripDateStr = tripDateStr;
        notifyPropertyChanged(201);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.nationality);
        parcel.writeString(this.destination);
        parcel.writeString(this.residence);
        parcel.writeString(this.entryDate);
        parcel.writeString(this.exitDate);
        HashMap<String, String> hashMap = this.additioanlQuestions;
        // A null map is written as a single 0, so the reader can tell it apart from an empty map,
        // which writes 1 and then size 0.
        if (hashMap != null) {
            parcel.writeInt(1);
            parcel.writeInt(hashMap.size());
            for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                parcel.writeString(entry.getKey());
                parcel.writeString(entry.getValue());
            }
            // Returning here skips the trailing 0 that marks the null case.
            return;
        }
        parcel.writeInt(0);
    }
}
