/*
 * Deferred action on one login field, picked by mode. Mode 0 clears the text, focuses the field
 * with the cursor at the start and refreshes the verify button. Any other mode focuses the field
 * and puts the cursor at the end of its text.
 */
package app.core;

import android.text.Editable;
import android.widget.EditText;

import com.meldero.maiyou.login.LoginActivity;

public final class LoginFieldRunnable implements Runnable {
    public final int mode;
    public final LoginActivity activity;
    public final EditText editText;

    public LoginFieldRunnable(LoginActivity loginActivity, EditText editText, int i) {
        this.mode = i;
        this.activity = loginActivity;
        this.editText = editText;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        EditText editText = this.editText;
        LoginActivity loginActivity = this.activity;
        switch (mode) {
            case 0:
                int i = LoginActivity.DEFAULT_MODE;
                // Does nothing once the activity is finishing or destroyed, because the runnable
                // may run after the screen has gone.
                if (!loginActivity.isFinishing() && !loginActivity.isDestroyed()) {
                    Editable text = editText.getText();
                    // Clearing the Editable in place keeps the same text object; setText("") is
                    // used only when getText returns null.
                    if (text != null) {
                        text.clear();
                    } else {
                        editText.setText("");
                    }
                    editText.requestFocus();
                    editText.setSelection(0);
                    loginActivity.updateVerifyButtonState();
                    return;
                }
                return;
            default:
                int i2 = LoginActivity.DEFAULT_MODE;
                if (!loginActivity.isFinishing() && !loginActivity.isDestroyed()) {
                    editText.requestFocus();
                    CharSequence text2 = editText.getText();
                    // With null text the cursor goes to 0; otherwise it goes to the text length,
                    // after the last character.
                    editText.setSelection(text2 != null ? text2.length() : 0);
                    return;
                }
                return;
        }
    }
}
