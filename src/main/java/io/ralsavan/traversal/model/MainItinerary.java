/*
 * Models one itinerary entry as a data-binding observable whose fields Gson fills from keys such
 * as startDate, endDate and their timezones, with a nested Booking holding a reference and a date.
 * Most setters store a value and fire a change notification with a per-property id so bound views
 * refresh. Setting startDate or endDate also fills the local depart or arrival date and time, but
 * only while those are still empty, converting the UTC value through DateTimeHelper in the stored
 * timezone. Read-side helpers build local dates, a duration, a confirmation label and a date-order
 * check from the same fields.
 */
package io.ralsavan.traversal.model;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.util.DateTimeHelper;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class MainItinerary extends BaseObservable {
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("createdBy")
    private String createdBy;
    /**
     * The local depart and arrival parts have no serialized name and start empty; setStartDate and
     * setEndDate call length() on them and fill them only while empty, so they must stay non-null.
     */
    private String departDate = "";
    private String departTime = "";
    @SerializedName("startTimezone")
    private String departTimeZone = "";
    @SerializedName("planType")
    private String planType;
    @SerializedName("tripId")
    private String tripId;
    private String arrivalDate = "";
    private String arrivalTime = "";
    @SerializedName("booking")
    private Booking booking;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("confirmation")
    private String confirmation;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("endTimezone")
    private String endTimeZone = "";
    @SerializedName("_id")
    private String id = "";
    @Expose(serialize = false)
    private boolean isShowDateTime;

    /**
     * Observable holder for a booking's reference and date, filled by Gson, by the JSONObject
     * constructor or by copying another Booking.
     */
    public static final class Booking extends BaseObservable {
        @SerializedName("date")
        private String date;
        @SerializedName("reference")
        private String reference;

        public Booking() {
        }

        /**
         * Only keys present in the object are read, so a missing key leaves its field null; a
         * JSONException from getString is rethrown unchecked, so callers get it without a throws
         * clause.
         */
        public Booking(JSONObject jSONObject) {
            try {
                if (jSONObject.has("reference")) {
                    setReference(jSONObject.getString("reference"));
                }
                if (jSONObject.has("date")) {
                    setDate(jSONObject.getString("date"));
                }
            } catch (JSONException e) {
                // rethrow always throws, so this throw is never reached; it only lets the catch
                // block end in a throw.
                throw rethrow(e);
            }
        }

        /**
         * Copies both fields through the setters so that each change is notified; a null booking
         * clears both fields to null.
         */
        public final void deepCopy(Booking booking) {
            String str = null;
            setDate(booking != null ? booking.date : null);
            if (booking != null) {
                str = booking.reference;
            }
            setReference(str);
        }

        public final String getDate() {
            return this.date;
        }

        public final String getReference() {
            return this.reference;
        }

        public final void setDate(String str) {
            this.date = str;
            notifyPropertyChanged(50);
        }

        public final void setReference(String str) {
            this.reference = str;
            notifyPropertyChanged(163);
        }

        // Rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so the original checked exception propagates
            // unchanged.
            throw (T) thrown;
        }
    }

    /**
     * Returns the UTC form of dateTime, parsed with format 6 in timeZone, or "" when either
     * argument is null or empty.
     */
    public final String combineDateTimeUTC(String dateTime, String timeZone) {
        if (!(dateTime == null || dateTime.length() == 0) && !(timeZone == null || timeZone.length() == 0)) {
            DateTimeHelper dateTimeHelper = DateTimeHelper.INSTANCE;
            return dateTimeHelper.convertDateTimeToUtc(dateTime, dateTimeHelper.getDATE_TIME_FORMAT_6(), timeZone);
        }
        return "";
    }

    /**
     * Joins date and time with one space before the same conversion; all three arguments must be
     * non-null, and any empty one yields "".
     */
    public final String combineDateTimeUTC(String date, String time, String timeZone) {
        if (date.length() > 0 && time.length() > 0 && timeZone.length() > 0) {
            DateTimeHelper dateTimeHelper = DateTimeHelper.INSTANCE;
            return dateTimeHelper.convertDateTimeToUtc(date + " " + time, dateTimeHelper.getDATE_TIME_FORMAT_6(), timeZone);
        }
        return "";
    }

    public final String getArrivalDate() {
        return this.arrivalDate;
    }

    public final String getArrivalTime() {
        return this.arrivalTime;
    }

    public final Booking getBooking() {
        return this.booking;
    }

    public final String getConfirmation() {
        return this.confirmation;
    }

    /**
     * A non-null confirmation, even an empty one, gives "Conf. " followed by it. Otherwise the
     * booking reference is used, and a missing booking or empty reference gives "Conf. N/A". For
     * example, a null confirmation and the reference ABC yield "Conf. ABC".
     */
    public final String getConfirmationCode() {
        StringBuilder sb;
        String bookingReference;
        String confirmation = this.confirmation;
        if (confirmation != null) {
            sb = new StringBuilder();
            sb.append("Conf. ");
            sb.append(confirmation);
        } else {
            Booking booking = this.booking;
            CharSequence reference = booking != null ? booking.getReference() : null;
            if (reference == null || reference.length() == 0) {
                bookingReference = "N/A";
            } else {
                Booking booking2 = this.booking;
                bookingReference = booking2 != null ? booking2.getReference() : null;
            }
            sb = new StringBuilder();
            sb.append("Conf. ");
            sb.append(bookingReference);
            return sb.toString();
        }
        return sb.toString();
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getCreatedBy() {
        return this.createdBy;
    }

    public final String getDepartDate() {
        return this.departDate;
    }

    public final String getDepartTime() {
        return this.departTime;
    }

    public final String getDepartTimeZone() {
        return this.departTimeZone;
    }

    /**
     * Passes the raw UTC start and end strings to DateTimeHelper, which decides how the difference
     * is formatted.
     */
    public final String getDurationStr() {
        return DateTimeHelper.INSTANCE.getDiffHMUtc(this.startDate, this.endDate);
    }

    public final String getEndDate() {
        return this.endDate;
    }

    /**
     * Converts the UTC endDate to format 7 in endTimeZone; TimeZone.getTimeZone maps an unknown or
     * empty id to GMT, so the default "" timezone shows GMT time.
     */
    public final String getEndDateItinerary() {
        DateTimeHelper dateTimeHelper = DateTimeHelper.INSTANCE;
        String str = this.endDate;
        String date_format_7 = dateTimeHelper.getDATE_FORMAT_7();
        TimeZone timeZone = TimeZone.getTimeZone(this.endTimeZone);
        return dateTimeHelper.convertUtcToLocalTime(str, date_format_7, timeZone);
    }

    public final String getEndTimeZone() {
        return this.endTimeZone;
    }

    public final String getId() {
        return this.id;
    }

    public String getPlanType() {
        return this.planType;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    /**
     * Works like getEndDateItinerary, but uses startDate and departTimeZone.
     */
    public final String getStartDateItinerary() {
        DateTimeHelper dateTimeHelper = DateTimeHelper.INSTANCE;
        String str = this.startDate;
        String date_format_7 = dateTimeHelper.getDATE_FORMAT_7();
        TimeZone timeZone = TimeZone.getTimeZone(this.departTimeZone);
        return dateTimeHelper.convertUtcToLocalTime(str, date_format_7, timeZone);
    }

    public final String getTripId() {
        return this.tripId;
    }

    /**
     * Returns true when DateTimeHelper's comparison of endDate against startDate is zero or
     * positive, so equal times count as valid.
     */
    public final boolean hasValidDate() {
        return DateTimeHelper.INSTANCE.compare2DateTimeUtc(this.endDate, this.startDate) >= 0;
    }

    public final boolean isShowDateTime() {
        return this.isShowDateTime;
    }

    public final void setArrivalDate(String str) {
        this.arrivalDate = str;
        notifyPropertyChanged(16);
    }

    public final void setArrivalTime(String str) {
        this.arrivalTime = str;
        notifyPropertyChanged(20);
    }

    public final void setBooking(Booking booking) {
        this.booking = booking;
        notifyPropertyChanged(22);
    }

    public final void setConfirmation(String str) {
        this.confirmation = str;
        notifyPropertyChanged(30);
    }

    public final void setCreatedAt(String str) {
        this.createdAt = str;
        notifyPropertyChanged(46);
    }

    public final void setCreatedBy(String str) {
        this.createdBy = str;
        notifyPropertyChanged(47);
    }

    public final void setDepartDate(String str) {
        this.departDate = str;
        notifyPropertyChanged(60);
    }

    public final void setDepartTime(String str) {
        this.departTime = str;
        notifyPropertyChanged(64);
    }

    public final void setDepartTimeZone(String str) {
        this.departTimeZone = str;
        notifyPropertyChanged(65);
    }

    /**
     * After storing and notifying, derives arrivalDate and arrivalTime from the UTC value in
     * endTimeZone, but only for the ones still empty. Values already entered are kept, and a later
     * endDate does not overwrite them. endTimeZone should be set first, and a null or empty date
     * skips this step.
     */
    public final void setEndDate(String str) {
        this.endDate = str;
        notifyPropertyChanged(78);
        if (!(str == null || str.length() == 0)) {
            if (this.arrivalDate.length() == 0) {
                DateTimeHelper dateTimeHelper = DateTimeHelper.INSTANCE;
                String date_time_format_6 = dateTimeHelper.getDATE_TIME_FORMAT_6();
                TimeZone timeZone = TimeZone.getTimeZone(this.endTimeZone);
                setArrivalDate(dateTimeHelper.convertUtcToLocalTime(str, date_time_format_6, timeZone));
            }
            if (this.arrivalTime.length() == 0) {
                DateTimeHelper dateTimeHelper = DateTimeHelper.INSTANCE;
                String time_format_6 = dateTimeHelper.getTIME_FORMAT_6();
                TimeZone timeZone = TimeZone.getTimeZone(this.endTimeZone);
                setArrivalTime(dateTimeHelper.convertUtcToLocalTime(str, time_format_6, timeZone));
            }
        }
    }

    public final void setEndTimeZone(String str) {
        this.endTimeZone = str;
        notifyPropertyChanged(80);
    }

    public final void setId(String str) {
        this.id = str;
        notifyPropertyChanged(111);
    }

    /**
     * Unlike most setters here, this one fires no change notification, so bound views are not
     * refreshed by it.
     */
    public void setPlanType(String str) {
        this.planType = str;
    }

    public final void setShowDateTime(boolean z) {
        this.isShowDateTime = z;
        notifyPropertyChanged(120);
    }

    /**
     * Mirrors setEndDate for the depart fields, using departTimeZone, so that timezone must be set
     * first for the derived local values to come out right.
     */
    public final void setStartDate(String str) {
        this.startDate = str;
        notifyPropertyChanged(187);
        if (!(str == null || str.length() == 0)) {
            if (this.departDate.length() == 0) {
                DateTimeHelper dateTimeHelper = DateTimeHelper.INSTANCE;
                String date_time_format_6 = dateTimeHelper.getDATE_TIME_FORMAT_6();
                TimeZone timeZone = TimeZone.getTimeZone(this.departTimeZone);
                setDepartDate(dateTimeHelper.convertUtcToLocalTime(str, date_time_format_6, timeZone));
                notifyPropertyChanged(60);
            }
            if (this.departTime.length() == 0) {
                DateTimeHelper dateTimeHelper = DateTimeHelper.INSTANCE;
                String time_format_6 = dateTimeHelper.getTIME_FORMAT_6();
                TimeZone timeZone = TimeZone.getTimeZone(this.departTimeZone);
                setDepartTime(dateTimeHelper.convertUtcToLocalTime(str, time_format_6, timeZone));
                notifyPropertyChanged(64);
            }
        }
    }

    /**
     * Stores the trip id without a change notification.
     */
    public final void setTripId(String str) {
        this.tripId = str;
    }
}
