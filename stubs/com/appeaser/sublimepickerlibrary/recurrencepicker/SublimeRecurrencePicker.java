// Stand-in for SublimePicker (com.appeaser.sublimepickerlibrary, not served): only the recurrence
// option type that the picker's listener reports; the stand-in picks dates, never a recurrence.
package com.appeaser.sublimepickerlibrary.recurrencepicker;

public final class SublimeRecurrencePicker {
    private SublimeRecurrencePicker() {
    }

    public enum RecurrenceOption {
        DOES_NOT_REPEAT
    }
}
