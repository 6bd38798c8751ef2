package app.core;

import android.app.Dialog;
import android.view.View;

/**
 * The cancel button of a card-name sheet (kinds 3 and 8): closes the sheet and changes nothing.
 */
public final class ViewClickAction implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public ViewClickAction(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
