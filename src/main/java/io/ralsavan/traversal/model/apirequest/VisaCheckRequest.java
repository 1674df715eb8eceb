/*
 * Holds the input of a visa check: a citizenship code, one or more destination codes, and cached
 * display names for both. getNameByIso3 derives the display names from the codes, and the getters
 * rebuild them when the cache no longer matches. Only the codes carry @Expose and go to the API as
 * "from_country" and "to_country". The class extends BaseObservable so data binding can watch the
 * citizenship label, and a Parceler wrapper moves all four fields through a Parcel.
 */
package io.ralsavan.traversal.model.apirequest;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.util.common.CommonHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VisaCheckRequest extends BaseObservable {
    @Expose @SerializedName("to_country")
    private List<String>  destinationCountry;

    private List<String>  destinationString;

    @Expose @SerializedName("from_country")
    private String countryOfCitizenship;

    private String citizenString;


    public String getCitizenString() {
        // The cached label is rebuilt from the citizenship code whenever it is null or differs
        // from the looked-up name, and the result is always returned upper-cased.
        if (citizenString == null || !citizenString.equals(CommonHelper.INSTANCE.getNameByIso3(countryOfCitizenship))) {
            citizenString = CommonHelper.INSTANCE.getNameByIso3(countryOfCitizenship).toUpperCase();
        }
        return citizenString.toUpperCase();
    }

    public String getCountryOfCitizenship() {
        return countryOfCitizenship;
    }

    public List<String>  getDestinationCountry() {
        return destinationCountry;
    }

    public List<String>  getDestinationString() {
        // The list is rebuilt from the codes when it is null, or when it is non-empty and lacks
        // the name of the first destination code; an empty cached list is returned unchanged. For
        // example, after setDestinationCountry puts a new code first, the stale names no longer
        // contain that code's name, so the whole list is rebuilt.
        if (destinationString == null || (destinationString.size() > 0
                && !destinationString.contains(CommonHelper.INSTANCE.getNameByIso3(destinationCountry.get(0))))) {
            destinationString = new ArrayList<>();
            for (String c: destinationCountry) {
                destinationString.add(CommonHelper.INSTANCE.getNameByIso3(c));
            }
        }
        return destinationString;
    }
    public void setCitizenString(String countryString) {
        this.citizenString = countryString.toUpperCase();
        // data-binding property id of citizenString
        notifyPropertyChanged(27);
    }
    public void setCountryOfCitizenship(String countryOfCitizenship) {
        this.countryOfCitizenship = countryOfCitizenship;
    }


    /**
     * The code is inserted at index 0, so the most recent destination is first, which is the entry
     * getDestinationString checks its cache against. A null list is created first.
     */
    public void setDestinationCountry(String destinationCountry) {
        if (this.destinationCountry == null) {
            this.destinationCountry = new ArrayList<>();
        }
        this.destinationCountry.add(0, destinationCountry);
    }

    public void setDestinationCountry(List<String>  destinationCountry) {
        this.destinationCountry = destinationCountry;
    }
    public void setDestinationString(String destinationString) {
        if (this.destinationString == null) {
            this.destinationString = new ArrayList<>();
        }
        this.destinationString.add(0, destinationString);
    }

    public void setDestinationString(List<String> destinationString) {
        this.destinationString = destinationString;
    }

    public VisaCheckRequest(String countryOfCitizenship, String destinationFirst) {
        this.countryOfCitizenship = countryOfCitizenship;
        // The list is mutable, unlike the singleton, so the single-code setter can insert into it
        // later.
        this.destinationCountry = new ArrayList<>(Collections.singletonList(destinationFirst));
    }
    public VisaCheckRequest() {
    }

    /**
     * The destination lists are copied through the getters, so a stale destinationString on the
     * source is rebuilt before copying. citizenString is copied as stored, without going through
     * getCitizenString.
     */
    public VisaCheckRequest(VisaCheckRequest request) {
        this.destinationCountry = new ArrayList<>();
        this.destinationCountry.addAll(request.getDestinationCountry());
        this.destinationString = new ArrayList<>();
        this.destinationString.addAll(request.getDestinationString());
        this.countryOfCitizenship = request.countryOfCitizenship;
        this.citizenString = request.citizenString;
    }
}
