package app.core;

import android.content.DialogInterface;
import android.view.View;

/**
 * A listener that takes no action: set on rows that are shown but not yet selectable (the country
 * code picker, the phone binding row); as a dialog button it only closes the dialog.
 */
public final class DialogCancelAction implements View.OnClickListener, DialogInterface.OnClickListener {
    public final int kind;

    public DialogCancelAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
