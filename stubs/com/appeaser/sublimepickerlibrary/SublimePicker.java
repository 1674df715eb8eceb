// Stand-in for SublimePicker (com.appeaser.sublimepickerlibrary, not served): a date picker view
// built on android.widget.CalendarView. With date ranges allowed, a first tap picks the start and
// a second tap on a later day the end. OK reports the picked date(s) to the listener, Cancel
// reports onCancelled.
package com.appeaser.sublimepickerlibrary;

import android.animation.LayoutTransition;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.text.DateFormat;
import java.util.Calendar;

public class SublimePicker extends FrameLayout {
    private Calendar firstDate;
    private Calendar secondDate;
    private boolean awaitingSecondDate;
    private TextView header;

    public SublimePicker(Context context) {
        super(context);
    }

    public void initializePicker(SublimeOptions options, SublimeListenerAdapter listener) {
        removeAllViews();
        Context context = getContext();
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        if (options.animateLayoutChanges()) {
            column.setLayoutTransition(new LayoutTransition());
        }

        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        column.addView(header);

        CalendarView calendarView = new CalendarView(context);
        long[] range = options.getDateRange();
        if (range[0] != Long.MIN_VALUE) {
            calendarView.setMinDate(range[0]);
        }
        if (range[1] != Long.MIN_VALUE) {
            calendarView.setMaxDate(range[1]);
        }
        firstDate = options.getStartDate() != null ? (Calendar) options.getStartDate().clone() : today();
        secondDate = options.getEndDate() != null ? (Calendar) options.getEndDate().clone() : (Calendar) firstDate.clone();
        awaitingSecondDate = false;
        long shown = firstDate.getTimeInMillis();
        if (range[0] != Long.MIN_VALUE && shown < range[0]) {
            shown = range[0];
        }
        if (range[1] != Long.MIN_VALUE && shown > range[1]) {
            shown = range[1];
        }
        calendarView.setDate(shown, false, true);
        final boolean canPickRange = options.canPickDateRange();
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            Calendar picked = today();
            picked.set(year, month, dayOfMonth);
            if (canPickRange && awaitingSecondDate && !picked.before(firstDate)) {
                secondDate = picked;
                awaitingSecondDate = false;
            } else {
                firstDate = picked;
                secondDate = (Calendar) picked.clone();
                awaitingSecondDate = canPickRange;
            }
            showSelection();
        });
        column.addView(calendarView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> listener.onCancelled());
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        // The hour and minute sent are the clock's when OK is tapped, and the recurrence is always
        // DOES_NOT_REPEAT with a null rule, because this stub has no time or recurrence picker,
        // unlike the library's SublimePicker, which offers both.
        ok.setOnClickListener(v -> {
            Calendar now = Calendar.getInstance();
            listener.onDateTimeRecurrenceSet(this, new SelectedDate(firstDate, secondDate),
                    now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE),
                    SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT, null);
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        column.addView(buttons);

        addView(column);
        showSelection();
    }

    private void showSelection() {
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
        String first = format.format(firstDate.getTime());
        String second = format.format(secondDate.getTime());
        header.setText(first.equals(second) ? first : first + " \u2013 " + second);
    }

    private static Calendar today() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
