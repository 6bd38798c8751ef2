package app.core;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows the soft keyboard for a field of the card editor once its sheet has appeared.
 */
public final class DelayedInputTask implements Runnable {
    public final CardEditPresenter presenter;
    public final EditText editText;
    public final int kind;

    public DelayedInputTask(CardEditPresenter presenter, EditText editText, int kind) {
        this.presenter = presenter;
        this.editText = editText;
        this.kind = kind;
    }

    @Override
    public final void run() {
        InputMethodManager imm = (InputMethodManager) presenter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
