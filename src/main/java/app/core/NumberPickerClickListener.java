/*
 * Confirms a number picker shown in a bottom sheet: the picker's current value goes to the
 * callback's onPrimaryValueChanged and then the sheet is dismissed. The two modes run the same
 * steps.
 */
package app.core;

import android.view.View;
import android.widget.NumberPicker;

import com.meldero.maiyou.workbench.setting.RoundBasicSettingsActivity;

public final class NumberPickerClickListener implements View.OnClickListener {
    public final int mode;
    public final PrimaryValueListener listener;
    public final NumberPicker picker;
    public final BottomSheetDialog dialog;

    /**
     * The listener is stored as a PrimaryValueListener and cast back to RoundBasicSettingsCallback
     * on click. That cast holds because this constructor accepts only RoundBasicSettingsCallback.
     */
    public NumberPickerClickListener(RoundBasicSettingsCallback onValueSelectedListener, NumberPicker numberPicker, BottomSheetDialog actionDialog, int mode) {
        this.mode = mode;
        this.listener = onValueSelectedListener;
        this.picker = numberPicker;
        this.dialog = actionDialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        BottomSheetDialog actionDialog = this.dialog;
        PrimaryValueListener onValueSelectedListener = this.listener;
        NumberPicker numberPicker = this.picker;
        switch (mode) {
            case 0:
                int i = RoundBasicSettingsActivity.DEFAULT_MINUTE;
                int value = numberPicker.getValue();
                ((RoundBasicSettingsCallback) onValueSelectedListener).onPrimaryValueChanged(value);
                // The sheet is dismissed after the callback, so the value is delivered before the
                // sheet closes.
                actionDialog.dismiss();
                return;
            default:
                int i2 = RoundBasicSettingsActivity.DEFAULT_MINUTE;
                int value2 = numberPicker.getValue();
                ((RoundBasicSettingsCallback) onValueSelectedListener).onPrimaryValueChanged(value2);
                actionDialog.dismiss();
                return;
        }
    }
}
