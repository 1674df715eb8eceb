package io.ralsavan.traversal.ui.worldclock;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.util.SharedPreferenceHelper;
import io.ralsavan.traversal.util.apply_visa.TabDigit;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Four-digit flip clock. onFinishInflate must run before updateTime or setHourChars, since the
 * digit views are looked up there.
 */
public class ClockView extends LinearLayout {

    private TabDigit hourHighDigit;
    private TabDigit hourLowDigit;
    private TabDigit minuteLowDigit;
    private TabDigit minuteHighDigit;
    private TimeZone timeZone;
    private Calendar calendar;
    private boolean is24Hours;

    private static final char[] minuteHighDigits = new char[]{'0', '1', '2', '3', '4', '5'};
    private static final char[] hourHighDigits12 = new char[]{'0', '1'};
    private static final char[] allDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

    private static final char[] hourHighDigits24 = new char[]{'0', '1', '2'};
    private static final char[] hourLowDigits24 = new char[]{'0', '1', '2', '3', '4'};

    public ClockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Inflate the view.
     */
    public void initView() {
        setOrientation(HORIZONTAL);
        inflate(getContext(), R.layout.clock, this);
    }

    /**
     * Fetch the smallest time units from the calendar
     * and display them in the widget. Numerals are flipped to show the correct time
     */
    public void updateTime() {
        // The zone is used only when the calendar is first created here. A calendar from
        // setCurrentTime keeps its own zone, and a later setTz does not change an existing
        // calendar.
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }

        if (calendar == null) {
            // Created once. updateTime reads this same instance and never advances it, so the
            // shown time changes only when the calendar is replaced or updated elsewhere.
            calendar = Calendar.getInstance(timeZone);
        }

        // Get latest 12 or 24 preferred settings
        is24Hours = SharedPreferenceHelper.getBooleanPreference(getContext(), "IS_24_HOURS", DateFormat.is24HourFormat(getContext()));

        // First digit bound to 0-2 in 24H and to 0-1 in 12H; the second depends on the hour
        setHourChars(calendar.get(Calendar.HOUR_OF_DAY));

        // Flip the hour numbers
        int currentHour = is24Hours ? calendar.get(Calendar.HOUR_OF_DAY) : calendar.get(Calendar.HOUR);
        // Example: at 17:45 in 24H the hour digits are 1 and 7. In 12H, HOUR is 5, which gives 0
        // and 5.
        int hourHighVal = currentHour / 10;
        int hourLowVal = currentHour - hourHighVal * 10;

        // Show hour 0 as 12 in 12H mode
        if (currentHour == 0 && !is24Hours) {
            hourHighVal = 1;
            hourLowVal = 2;
        }

        // Flip the hour digits
        hourHighDigit.setChar(hourHighVal);
        hourLowDigit.setChar(hourLowVal);

        int currentMinute = calendar.get(Calendar.MINUTE);
        // Minute 45 gives 4 and 5. The high digit never exceeds 5, matching minuteHighDigits.
        int minuteHighVal = currentMinute / 10;
        int minuteLowVal = currentMinute - minuteHighVal * 10;

        // Flip the minute digits
        minuteHighDigit.setChar(minuteHighVal);
        minuteLowDigit.setChar(minuteLowVal);
    }

    /**
     * Set the view to a specific Calendar.
     *
     * @param calendar Calendar indicating what time the clock should display.
     */
    public void setCurrentTime(Calendar calendar) {
        this.calendar = calendar;
    }

    /**
     * On finish of constructing the view, look up the digits and set their initial characters
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        minuteHighDigit = findViewById(R.id.charHighMinute);
        minuteLowDigit = findViewById(R.id.charLowMinute);
        hourHighDigit = findViewById(R.id.charHighHour);
        hourLowDigit = findViewById(R.id.charLowHour);

        // Get preference for time format, 12H or 24H
        is24Hours = SharedPreferenceHelper.getBooleanPreference(getContext(), "IS_24_HOURS", DateFormat.is24HourFormat(getContext()));

        // The high-hour set stays the 12H one until setHourChars replaces it on each updateTime.
        minuteHighDigit.setChars(minuteHighDigits);
        hourHighDigit.setChars(hourHighDigits12);
    }

    /**
     * hour is the 0–23 hour of day in both modes. The low digit's allowed characters are picked by
     * hour range, and the high digit always gets the set for the current mode.
     */
    public void setHourChars(int hour) {
        if (is24Hours) {
            if (hour >= 10 && hour <= 12) {
                hourLowDigit.setChars(hourHighDigits24);
            } else if (hour >= 20 && hour <= 24) {
                hourLowDigit.setChars(hourLowDigits24);
            } else {
                hourLowDigit.setChars(allDigits);
            }
            hourHighDigit.setChars(hourHighDigits24);
        } else {
            hourHighDigit.setChars(hourHighDigits12);
            // In 12H, hours of day 10–12 and 22–23 show a leading 1, so the low digit is limited
            // to 0–2.
            if (hour >= 10 && hour <= 12 || hour >= 22 && hour <= 24) {
                hourLowDigit.setChars(hourHighDigits24);
            } else {
                hourLowDigit.setChars(allDigits);
            }
        }
    }

    /**
     * Set the visual UI clock's {@link TimeZone}.
     *
     * @param timeZone The time zone the clock should be displaying.
     */
    public void setTz(TimeZone timeZone) {
        this.timeZone = timeZone;
    }
}
