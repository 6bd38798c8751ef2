/*
 * Key listener for one of the login screen's code fields, identified by its index in
 * activity.codeInputs.
 */
package app.core;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.meldero.maiyou.login.LoginActivity;

public final class BackspaceFocusListener implements View.OnKeyListener {

    public final LoginActivity activity;
    public final int index;

    public BackspaceFocusListener(LoginActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of the delete key counts, so one press is handled once.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            EditText[] inputs = activity.codeInputs;
            int currentIndex = this.index;
            // Backspace on an empty field moves focus to the previous one.
            if (TextUtils.isEmpty(inputs[currentIndex].getText()) && currentIndex > 0) {
                int previousIndex = currentIndex - 1;
                if (previousIndex >= 0 && previousIndex < inputs.length) {
                    EditText previousEditText = inputs[previousIndex];
                    // Posting runs LoginFieldRunnable mode 0 on that field after the current key
                    // event finishes.
                    previousEditText.post(new LoginFieldRunnable(activity, previousEditText, 0));
                }
                // Consuming the event keeps the default delete handling from running on the empty
                // field.
                return true;
            }
        }
        return false;
    }

}
