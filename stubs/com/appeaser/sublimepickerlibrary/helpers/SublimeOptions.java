// Stand-in for SublimePicker (com.appeaser.sublimepickerlibrary, not served): the picker's
// settings. Only the date picker exists here, so the picker and display choices ask for it.
package com.appeaser.sublimepickerlibrary.helpers;

import java.util.Calendar;

public class SublimeOptions {
    /**
     * The library's Picker also has TIME_PICKER and REPEAT_OPTION_PICKER; only the date picker
     * exists in this stub.
     */
    public enum Picker {
        DATE_PICKER
    }

    private Calendar startDate;
    private Calendar endDate;
    private long minDate = Long.MIN_VALUE;
    private long maxDate = Long.MIN_VALUE;
    private boolean canPickDateRange;
    private boolean animateLayoutChanges;

    public SublimeOptions setPickerToShow(Picker picker) {
        return this;
    }

    /**
     * Both this and setPickerToShow drop their argument; in the library they choose which pickers
     * are available and which one shows first.
     */
    public SublimeOptions setDisplayOptions(int displayOptions) {
        return this;
    }

    public SublimeOptions setCanPickDateRange(boolean canPickDateRange) {
        this.canPickDateRange = canPickDateRange;
        return this;
    }

    public SublimeOptions setAnimateLayoutChanges(boolean animateLayoutChanges) {
        this.animateLayoutChanges = animateLayoutChanges;
        return this;
    }

    public SublimeOptions setDateParams(Calendar calendar) {
        return setDateParams(calendar, calendar);
    }

    public SublimeOptions setDateParams(Calendar startCal, Calendar endCal) {
        this.startDate = (Calendar) startCal.clone();
        this.endDate = (Calendar) endCal.clone();
        return this;
    }

    /** Long.MIN_VALUE leaves that end of the range open. */
    public SublimeOptions setDateRange(long minDate, long maxDate) {
        this.minDate = minDate;
        this.maxDate = maxDate;
        return this;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public long[] getDateRange() {
        return new long[]{minDate, maxDate};
    }

    public boolean canPickDateRange() {
        return canPickDateRange;
    }

    public boolean animateLayoutChanges() {
        return animateLayoutChanges;
    }
}
