package app.core;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.google.android.material.R;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

/**
 * Watches one date field of a date picker's text input: it reads the text with the date format,
 * marks the field's layout with an error where the text is no date or a date the constraints
 * don't allow, and hands the date on. c gets an allowed date (null for an empty field); b is told
 * of text that gives none.
 */
public abstract class DateTextWatcher implements TextWatcher {
    private final String formatHint;
    private final DateFormat dateFormat;
    private final TextInputLayout textInputLayout;
    private final CalendarConstraints constraints;

    public DateTextWatcher(String formatHint, DateFormat dateFormat, TextInputLayout textInputLayout, CalendarConstraints constraints) {
        this.formatHint = formatHint;
        this.dateFormat = dateFormat;
        this.textInputLayout = textInputLayout;
        this.constraints = constraints;
    }

    public abstract void c(Long date);

    public void b() {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            textInputLayout.setError(null);
            c(null);
            return;
        }
        Context context = textInputLayout.getContext();
        try {
            Date date = dateFormat.parse(s.toString());
            textInputLayout.setError(null);
            long time = date.getTime();
            if (constraints.getDateValidator().isValid(time)
                    && (Boolean) HiddenCalls.call(CalendarConstraints.class, constraints, "isWithinBounds", new Class<?>[]{long.class}, time)) {
                c(time);
            } else {
                textInputLayout.setError(String.format(context.getString(R.string.mtrl_picker_out_of_range),
                        HiddenCalls.call("com.google.android.material.datepicker.DateStrings", null, "getDateString", new Class<?>[]{long.class}, time)));
                b();
            }
        } catch (ParseException e) {
            textInputLayout.setError(context.getString(R.string.mtrl_picker_invalid_format)
                    + "\n" + String.format(context.getString(R.string.mtrl_picker_invalid_format_use), formatHint)
                    + "\n" + String.format(context.getString(R.string.mtrl_picker_invalid_format_example), dateFormat.format(new Date())));
            b();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
