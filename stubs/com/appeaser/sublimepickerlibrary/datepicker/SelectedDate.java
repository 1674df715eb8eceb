// Stand-in for SublimePicker (com.appeaser.sublimepickerlibrary, not served): the date or date
// range picked, as two calendars (the same day twice for a single date).
package com.appeaser.sublimepickerlibrary.datepicker;

import java.util.Calendar;

public class SelectedDate {
    private final Calendar firstDate;
    private final Calendar secondDate;

    public SelectedDate(Calendar startDate, Calendar endDate) {
        this.firstDate = startDate;
        this.secondDate = endDate;
    }

    public Calendar getFirstDate() {
        return firstDate;
    }

    public Calendar getSecondDate() {
        return secondDate;
    }
}
