package app.core;

import android.widget.NumberPicker;

/**
 * Keeps an hour range valid while its start hour is picked: the end hour can't be at or before
 * the start (kind 0).
 */
public final class HourRangeListener implements NumberPicker.OnValueChangeListener {
    public final NumberPicker endPicker;
    public final int kind;

    public HourRangeListener(NumberPicker endPicker, int kind) {
        this.endPicker = endPicker;
        this.kind = kind;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (endPicker.getValue() <= newVal) {
            endPicker.setValue(newVal + 1);
        }
    }
}
