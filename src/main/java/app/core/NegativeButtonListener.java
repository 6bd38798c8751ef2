package app.core;

import android.content.DialogInterface;

/**
 * The cancel button of a confirmation dialog: it only closes the dialog. The kind tells which
 * dialog it belongs to.
 */
public final class NegativeButtonListener implements DialogInterface.OnClickListener {
    public final int kind;

    public NegativeButtonListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
