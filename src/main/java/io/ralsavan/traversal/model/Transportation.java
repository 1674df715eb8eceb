/*
 * Describes a transport entry as a MainItinerary subtype whose fields Gson maps by their
 * serialized names and whose setters raise data-binding change ids. A second constructor copies a
 * fixed set of keys from an org.json object into the pickup and return time zones and into
 * inherited start, end and record fields. Pickup and return date texts are kept in local form,
 * converted from UTC by DateTimeHelper with DATE_FORMAT_7 either when set or, from the inherited
 * start and end dates, when read.
 */
package io.ralsavan.traversal.model;

import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.util.DateTimeHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class Transportation extends MainItinerary {
    @SerializedName("address")
    private String address;
    @SerializedName("contactPhone")
    private String contactPhone;
    @SerializedName("driverName")
    private String driverName;
    @SerializedName("pickupDate")
    private String pickupDate;
    private String pickupDateDisplay;
    @SerializedName("pickupTime")
    private String pickupTime;
    @SerializedName("pickupTimeZone")
    private String pickupTimeZone;
    @SerializedName("rentalCompany")
    private String rentalCompany;
    @SerializedName("returnDate")
    private String returnDate;
    private String returnDateDisplay;
    @SerializedName("returnTime")
    private String returnTime;
    @SerializedName("returnTimeZone")
    private String returnTimeZone;

    /**
     * Starts as "transport" unless setPlanType replaces it; getPlanType returns this field in
     * place of the parent's value.
     */
    private String planType = "transport";

    /**
     * Gson reads this from the givenName key, and it starts empty rather than null.
     */
    @SerializedName("givenName")
    private String fullName = "";

    /**
     * Each key is copied only if present, so absent keys leave the defaults; startTimezone and
     * endTimezone go to the pickup and return time zones, while startDate and endDate go to
     * inherited fields. A JSONException is rethrown unchanged but unchecked.
     */
    public Transportation(JSONObject obj) {
        super();
        try {
            if (obj.has("startTimezone")) setPickupTimeZone(obj.getString("startTimezone"));
            if (obj.has("startDate")) setStartDate(obj.getString("startDate"));
            if (obj.has("endTimezone")) setReturnTimeZone(obj.getString("endTimezone"));
            if (obj.has("endDate")) setEndDate(obj.getString("endDate"));
            if (obj.has("confirmation")) setConfirmation(obj.getString("confirmation"));
            if (obj.has("createdBy")) setCreatedBy(obj.getString("createdBy"));
            if (obj.has("createdAt")) setCreatedAt(obj.getString("createdAt"));
        } catch ( JSONException e) {
            throw Transportation.<RuntimeException>rethrowUnchecked(e);
        }

    }


    public Transportation() {
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public String getAddress() {
        return address;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getDriverName() {
        return driverName;
    }


    public String getFullName() {
        return fullName;
    }

    @Override
    public String getPlanType() {
        return planType;
    }

    public String getPickupDate() {
        return pickupDate;
    }

    @Bindable
    public String getPickupDateDisplay() {
        // Recomputes from the inherited start date, not pickupDate, whenever that is non-empty,
        // and raises a change notification from inside the getter; otherwise returns whatever
        // setPickupDate or setPickupDateDisplay last stored, which may be null.
        if ( !(getStartDate() == null || getStartDate().length() == 0))  {
            pickupDateDisplay = DateTimeHelper.INSTANCE.convertUtcToLocalTime(getStartDate(), DateTimeHelper.INSTANCE.getDATE_FORMAT_7());
            notifyPropertyChanged(151);
        }
        return pickupDateDisplay;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public String getPickupTimeZone() {
        return pickupTimeZone;
    }

    public String getRentalCompany() {
        return rentalCompany;
    }

    public String getReturnDate() {
        return returnDate;
    }

    @Bindable
    public String getReturnDateDisplay() {
        // Same rule as the pickup display, driven by the inherited end date.
        if ( !(getEndDate() == null || getEndDate().length() == 0))  {
            returnDateDisplay = DateTimeHelper.INSTANCE.convertUtcToLocalTime(getEndDate(), DateTimeHelper.INSTANCE.getDATE_FORMAT_7());
            notifyPropertyChanged(173);
        }
        return returnDateDisplay;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public String getReturnTimeZone() {
        return returnTimeZone;
    }

    public void setAddress(String address) {
        this.address = address;
        notifyPropertyChanged(2);
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
        notifyPropertyChanged(36);
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
        notifyPropertyChanged(75);
    }

    public void setFullName(String updatedBy) {
        this.fullName = updatedBy;
        notifyPropertyChanged(92);
    }

    @Override
    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public void setPickupDate(String pickupDate) {
        this.pickupDate = pickupDate;
        notifyPropertyChanged(150);
        // Derived from pickupDate right after storing it, so the raw and display values notify
        // together; a later read still prefers the start date when that is set.
        this.pickupDateDisplay = DateTimeHelper.INSTANCE.convertUtcToLocalTime(pickupDate, DateTimeHelper.INSTANCE.getDATE_FORMAT_7());
        notifyPropertyChanged(151);
    }

    public void setPickupDateDisplay(String pickupDateDisplay) {
        this.pickupDateDisplay = pickupDateDisplay;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
        notifyPropertyChanged(152);
    }

    public void setPickupTimeZone(String pickupTimeZone) {
        this.pickupTimeZone = pickupTimeZone;
        notifyPropertyChanged(153);
    }

    public void setRentalCompany(String rentalCompany) {
        this.rentalCompany = rentalCompany;
        notifyPropertyChanged(166);
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
        notifyPropertyChanged(172);
        // Mirrors setPickupDate for the return side.
        this.returnDateDisplay = DateTimeHelper.INSTANCE.convertUtcToLocalTime(returnDate, DateTimeHelper.INSTANCE.getDATE_FORMAT_7());
        notifyPropertyChanged(173);
    }

    public void setReturnDateDisplay(String returnDateDisplay) {
        this.returnDateDisplay = returnDateDisplay;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
        notifyPropertyChanged(174);
    }

    public void setReturnTimeZone(String returnTimeZone) {
        this.returnTimeZone = returnTimeZone;
        notifyPropertyChanged(175);
    }
}
