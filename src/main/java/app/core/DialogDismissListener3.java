package app.core;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog when its view is clicked.
 */
public final class DialogDismissListener3 implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogDismissListener3(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
