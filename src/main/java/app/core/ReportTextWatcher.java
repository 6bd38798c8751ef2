/*
 * Writes the detail box's text length to a report screen's counter after every edit. Kind 3 casts
 * the activity to ReportMessageActivity and any other kind to ReportUserActivity, so the kind must
 * match the constructor used.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import com.meldero.maiyou.chat.ReportMessageActivity;
import com.meldero.maiyou.chat.ReportUserActivity;

/**
 * Keeps the character count under a report's detail box up to date: kind 3 on the message
 * report, kind 4 on the user report.
 */
public final class ReportTextWatcher implements TextWatcher {
    public final Object activity;
    public final int kind;

    public ReportTextWatcher(ReportMessageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public ReportTextWatcher(ReportUserActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Counts UTF-16 chars, so one character outside the BMP adds 2.
        String count = String.valueOf(s.length());
        if (kind == 3) {
            ((ReportMessageActivity) activity).charCountText.setText(count);
        } else {
            ((ReportUserActivity) activity).charCountText.setText(count);
        }
    }
}
