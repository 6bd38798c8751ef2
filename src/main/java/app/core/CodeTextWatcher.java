package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import com.meldero.maiyou.login.LoginActivity;

/**
 * Watches one of the six code boxes: a typed digit moves the focus to the next box, and the
 * verify button follows whether all boxes are filled.
 */
public final class CodeTextWatcher implements TextWatcher {
    public final LoginActivity activity;
    public final int index;

    public CodeTextWatcher(LoginActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (s.length() == 1 && index < activity.codeInputs.length - 1) {
            activity.codeInputs[index + 1].requestFocus();
        }
        activity.updateVerifyButtonState();
    }
}
