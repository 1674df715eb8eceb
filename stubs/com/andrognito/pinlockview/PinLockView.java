// Stand-in for PinLockView (com.andrognito.pinlockview, not served): a PIN keypad (1-9, 0 and a
// delete key) that collects up to four digits. The app only places it in a layout.
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

public class PinLockView extends LinearLayout {
    private static final int PIN_LENGTH = 4;
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "\u232b"};

    /**
     * The digits stay in this field: there is no setPinLockListener or attachIndicatorDots, so
     * nothing outside ever learns the PIN and the dots never fill, unlike the library's
     * PinLockView.
     */
    private final StringBuilder pin = new StringBuilder();

    public PinLockView(Context context) {
        this(context, null);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final String key = KEYS[i];
            Button button = new Button(context);
            button.setText(key);
            button.setEnabled(!key.isEmpty());
            button.setOnClickListener(v -> {
                if (key.equals("\u232b")) {
                    if (pin.length() > 0) {
                        pin.deleteCharAt(pin.length() - 1);
                    }
                } else if (pin.length() < PIN_LENGTH) {
                    pin.append(key);
                }
            });
            row.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
