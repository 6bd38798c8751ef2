package app.core;

import android.content.DialogInterface;

/**
 * Hears a dialog being cancelled; kind 1 is the update dialog, which passes the cancel on to its
 * listener when one is set.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final Object owner;
    public final int kind;

    public CancelListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
