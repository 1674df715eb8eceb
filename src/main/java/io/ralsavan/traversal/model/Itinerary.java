/*
 * Models an itinerary that is loaded through Gson and bound to Android data-binding views. The raw
 * fields come from JSON: a type code, start and end date strings, and planner and traveler lists.
 * The *Str fields hold display text, and their setters call notifyPropertyChanged so bound views
 * refresh. parseDataToDisplayString fills the display fields from the raw data after loading. The
 * traveler and planner text setters also work in reverse, splitting edited text back into the
 * lists.
 */
package io.ralsavan.traversal.model;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.BR;
import io.ralsavan.traversal.util.DateTimeHelper;
import io.ralsavan.traversal.util.StringHelper;

import java.util.List;

public final class Itinerary extends BaseObservable {
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The JSON key "typeStr" fills this type field, not the typeStr field below, which holds
     * display text.
     */
    @SerializedName("typeStr")
    @Expose
    private String type;
    private String typeStr;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    private String startDateStr = "";
    @SerializedName("end_date")
    @Expose
    private String endDate;
    private String endDateStr = "";
    @SerializedName("planners")
    @Expose
    private List<String> planners;
    @SerializedName("travelers")
    @Expose
    private List<String> travelers;
    @SerializedName("name")
    @Expose
    private String name;
    private String travelersStr;
    private String plannersStr;

    /**
     * Recomputes the label from type on each call instead of returning the stored typeStr. A null
     * type gives an empty string.
     */
    public final String getTypeStr() {
        return type != null ? TripType.INSTANCE.getDisplayValue(type) : "";
    }

    public final void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
        notifyPropertyChanged(BR.typeStr);
    }

    public final String getStartDate() {
        return startDate;
    }

    public final void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Formats startDate with DATE_FORMAT_1 on each call instead of returning the stored
     * startDateStr. A null startDate gives an empty string.
     */
    public final String getStartDateStr() {
        if (startDate != null) {
            DateTimeHelper helper = DateTimeHelper.INSTANCE;
            return helper.milliSecondsToDate(startDate, helper.getDATE_FORMAT_1());
        }
        return "";
    }

    public final void setStartDateStr(String value) {
        startDateStr = value;
        notifyPropertyChanged(BR.startDateStr);
    }

    public final String getEndDate() {
        return endDate;
    }

    public final void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Same as getStartDateStr, applied to endDate.
     */
    public final String getEndDateStr() {
        if (endDate != null) {
            DateTimeHelper helper = DateTimeHelper.INSTANCE;
            return helper.milliSecondsToDate(endDate, helper.getDATE_FORMAT_1());
        }
        return "";
    }

    public final void setEndDateStr(String value) {
        endDateStr = value;
        notifyPropertyChanged(BR.endDateStr);
    }

    /**
     * Joins with ", ", the same separator that setPlannersStr splits on.
     */
    public final String getPlannersForDisplay() {
        if (planners != null) {
            return StringHelper.joinToString(planners, ", ");
        }
        return "";
    }

    public final String getTravelersForDisplay() {
        if (travelers != null) {
            return StringHelper.joinToString(travelers, ", ");
        }
        return "";
    }

    public final List<String> getPlanners() {
        return planners;
    }

    public final void setPlanners(List<String> planners) {
        this.planners = planners;
    }

    public final List<String> getTravelers() {
        return travelers;
    }

    public final void setTravelers(List<String> travelers) {
        this.travelers = travelers;
    }

    public final String getTravelersStr() {
        return travelersStr;
    }

    /**
     * Besides storing the text, this replaces the travelers list with the text split on ", ". A
     * null argument leaves the list unchanged but still fires the notification.
     */
    public final void setTravelersStr(String travelersStr) {
        this.travelersStr = travelersStr;
        if (travelersStr != null) {
            travelers = StringHelper.splitToArray(travelersStr, ", ");
        }
        notifyPropertyChanged(BR.travelersStr);
    }

    public final String getPlannersStr() {
        return plannersStr;
    }

    /**
     * Mirrors setTravelersStr: non-null text is split into planners, and the notification fires in
     * every case.
     */
    public final void setPlannersStr(String plannersStr) {
        this.plannersStr = plannersStr;
        if (plannersStr != null) {
            planners = StringHelper.splitToArray(plannersStr, ", ");
        }
        notifyPropertyChanged(BR.plannersStr);
    }

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Copies raw data into the bound display fields, and each setter notifies its view. Null or
     * empty lists are skipped, so their existing text stays. Null dates likewise leave their text
     * unchanged.
     */
    public final void parseDataToDisplayString() {
        if (travelers != null && !travelers.isEmpty()) {
            setTravelersStr(getTravelersForDisplay());
        }
        if (planners != null && !planners.isEmpty()) {
            setPlannersStr(getPlannersForDisplay());
        }

        // Here a null type sets typeStr to null, whereas getTypeStr returns an empty string for
        // the same case.
        setTypeStr(type != null ? TripType.INSTANCE.getDisplayValue(type) : null);
        if (startDate != null) {
            DateTimeHelper helper = DateTimeHelper.INSTANCE;
            setStartDateStr(helper.milliSecondsToDate(startDate, helper.getDATE_FORMAT_1()));
        }
        if (endDate != null) {
            DateTimeHelper helper = DateTimeHelper.INSTANCE;
            setEndDateStr(helper.milliSecondsToDate(endDate, helper.getDATE_FORMAT_1()));
        }
    }
}
