/*
 * NumberPicker formatter that pads each value to at least two digits.
 */
package app.core;

import android.widget.NumberPicker;

import java.util.Locale;

/**
 * Shows picker values with two digits: 7 as "07".
 */
public final class TwoDigitFormatter implements NumberPicker.Formatter {
    public final int kind;

    public TwoDigitFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final String format(int value) {
        // Locale.US keeps the digits ASCII whatever the device locale; a value such as 123 passes
        // through unpadded.
        return String.format(Locale.US, "%02d", value);
    }
}
