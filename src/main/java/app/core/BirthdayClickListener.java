package app.core;

import android.view.View;

import com.meldero.maiyou.profile.BirthdayPickerBottomSheet;

/**
 * Buttons of the birthday sheet: 0 cancel, 1 confirm (hands the picked date, as yyyyMMdd, to
 * the sheet's callback).
 */
public final class BirthdayClickListener implements View.OnClickListener {
    public final BirthdayPickerBottomSheet sheet;
    public final int kind;

    public BirthdayClickListener(BirthdayPickerBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 1 && sheet.pickerCallback != null) {
            long birthday = sheet.datePicker.getYear() * 10000L
                    + (sheet.datePicker.getMonth() + 1) * 100L
                    + sheet.datePicker.getDayOfMonth();
            sheet.pickerCallback.onBirthdaySelected(birthday);
        }
        sheet.dismiss();
    }
}
