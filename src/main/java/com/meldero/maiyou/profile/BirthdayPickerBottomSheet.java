/*
 * Bottom sheet for choosing a birthday. onCreate applies the sheet theme and reads the birthday
 * argument. onViewCreated splits that value into year, month and day for the DatePicker, limits
 * choices to 1 January 1900 through now, and gives cancel and confirm a BirthdayClickListener with
 * codes 0 and 1.
 */
package com.meldero.maiyou.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

import app.core.BirthdayClickListener;
import app.core.BirthdayPickerCallback;
import app.core.DialogThemes;
import app.core.LayoutIds;
import app.core.ViewIds;

/**
 * 生日选择底部弹窗
 */
public class BirthdayPickerBottomSheet extends BottomSheetDialogFragment {
    public DatePicker datePicker;
    public TextView cancelText;
    public TextView confirmText;
    /**
     * Zero, also used when the argument is missing, means no birthday and leads to the 1 January
     * 2000 default.
     */
    public long birthdayMillis = 0;
    public BirthdayPickerCallback pickerCallback;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(0, DialogThemes.BottomSheetDialogTheme);
        if (getArguments() != null) {
            this.birthdayMillis = getArguments().getLong("birthday", 0);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(LayoutIds.dialog_birthday_picker_bottom, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TextView titleView = (TextView) view.findViewById(ViewIds.dialog_title);
        this.datePicker = (DatePicker) view.findViewById(ViewIds.birthday_date_picker);
        this.cancelText = (TextView) view.findViewById(ViewIds.cancel_btn);
        this.confirmText = (TextView) view.findViewById(ViewIds.confirm_btn);
        int year = 2000;
        int month = 0;
        int day = 1;
        // 生日按 yyyyMMdd 形式的数字保存
        if (this.birthdayMillis > 0) {
            // Example: 19950817 gives year 1995, month 817 / 100 − 1 = 7, which DatePicker counts
            // from zero as August, and day 17.
            year = (int) (this.birthdayMillis / 10000);
            month = ((int) ((this.birthdayMillis % 10000) / 100)) - 1;
            day = (int) (this.birthdayMillis % 100);
        }
        this.datePicker.init(year, month, day, null);
        // The upper bound is the current moment, so future dates cannot be picked.
        this.datePicker.setMaxDate(System.currentTimeMillis());
        Calendar instance = Calendar.getInstance();
        // set changes only the date fields, so the lower bound keeps today's time of day on 1
        // January 1900.
        instance.set(1900, 0, 1);
        this.datePicker.setMinDate(instance.getTimeInMillis());
        this.cancelText.setOnClickListener(new BirthdayClickListener(this, 0));
        this.confirmText.setOnClickListener(new BirthdayClickListener(this, 1));
    }
}
