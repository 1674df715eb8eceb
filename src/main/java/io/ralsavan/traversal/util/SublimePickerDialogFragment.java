/*
 * Dialog that hosts a SublimePicker limited to date-range selection. Optional "MIN"/"MAX"
 * arguments bound the selectable dates, and startDate/endDate preselect a range when both are set
 * before the view is created. Cancelling dismisses the dialog. Confirming passes the SelectedDate
 * to listener, then dismisses. The listener must be set before the user confirms.
 */
package io.ralsavan.traversal.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import io.ralsavan.traversal.ui.base.ResultCallback;

import java.util.Calendar;

public final class SublimePickerDialogFragment extends DialogFragment {

    private Calendar startDate;

    private Calendar endDate;

    /**
     * Receives the chosen range; it is read without a null check on confirm.
     */
    public ResultCallback<SelectedDate> listener;

    public SublimePickerDialogFragment() {

    }

    public final Calendar getEndDate() {
        return this.endDate;
    }

    public final ResultCallback<SelectedDate> getListener() {
        return this.listener;
    }

    public final Calendar getStartDate() {
        return this.startDate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SublimeListenerAdapter mListener = new SublimeListenerAdapter() {
            @Override
            public void onCancelled() {
                SublimePickerDialogFragment.this.dismiss();
            }

            @Override
            public void onDateTimeRecurrenceSet(SublimePicker sublimePicker, SelectedDate selectedDate, int
                    hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
                SublimePickerDialogFragment.this.getListener().onResult(selectedDate);
                SublimePickerDialogFragment.this.dismiss();
            }
        };
        SublimePicker picker = new SublimePicker(this.getContext());
        com.appeaser.sublimepickerlibrary.helpers.SublimeOptions options = new com.appeaser.sublimepickerlibrary.helpers.SublimeOptions();
        options.setPickerToShow(com.appeaser.sublimepickerlibrary.helpers.SublimeOptions.Picker.DATE_PICKER);
        options.setAnimateLayoutChanges(true);
        options.setCanPickDateRange(true);
        Bundle args = this.getArguments();
        if (args != null) {
            // A missing or zero "MAX" becomes Long.MIN_VALUE. When no preset range exists, the
            // picker then opens on the "MIN" date.
            long min = args.getLong("MIN");
            long max = args.getLong("MAX", 0L);
            if (max == 0L) {
                max = Long.MIN_VALUE;
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(min);
                if (this.startDate == null && this.endDate == null) {
                    options.setDateParams(calendar);
                }
            }

            options.setDateRange(min, max);
        }

        // Applied after the argument handling, so a full preset range replaces the MIN-based start
        // date.
        if (this.startDate != null && this.endDate != null) {
            options.setDateParams(this.startDate, this.endDate);
        }

        options.setDisplayOptions(1);
        picker.initializePicker(options, mListener);
        return picker;
    }

    public final void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    public final void setListener(ResultCallback<SelectedDate> listener) {
        this.listener = listener;
    }

    public final void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }
}
