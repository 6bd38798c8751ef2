package app.core;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.meldero.maiyou.login.LoginActivity;

/**
 * Enables the get-code button only while a phone number is entered.
 */
public final class PhoneTextWatcher implements TextWatcher {
    public final LoginActivity activity;
    public final int kind;

    public PhoneTextWatcher(LoginActivity activity, int kind) {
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
        // While a code is being counted down the button stays as the countdown left it.
        if (!activity.isCountingDown) {
            activity.getCodeButton.setEnabled(!TextUtils.isEmpty(s));
        }
    }
}
