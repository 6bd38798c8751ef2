/*
 * Runnable that asks the owner activity's input method service to show the soft keyboard for one
 * EditText.
 */
package app.core;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class KeyboardShowTask implements Runnable {
    public final int mode;
    public final ActivityHolder owner;
    public final EditText editText;

    @Override
    public final void run() {
        InputMethodManager inputMethodManager;
        // Every mode takes the same steps: look up the service, skip if it is null, and call
        // showSoftInput with flag 1, which is SHOW_IMPLICIT.
        switch (this.mode) {
            default: {
                inputMethodManager = (InputMethodManager)this.owner.activity.getSystemService("input_method");
                if (inputMethodManager == null) break;
                inputMethodManager.showSoftInput(this.editText, 1);
                break;
            }
            case 0: {
                inputMethodManager = (InputMethodManager)this.owner.activity.getSystemService("input_method");
                if (inputMethodManager == null) break;
                inputMethodManager.showSoftInput(this.editText, 1);
            }
        }
    }

    public KeyboardShowTask(ActivityHolder activityHolder, EditText editText, int mode) {
        this.mode = mode;
        this.owner = activityHolder;
        this.editText = editText;
    }
}
