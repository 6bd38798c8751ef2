package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * The confirm button of a "leave without saving?" sheet: closes the sheet and the screen.
 */
public final class DialogConfirmListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;
    public final Dialog dialog;

    public DialogConfirmListener(Activity activity, int kind, Dialog dialog) {
        this.activity = activity;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
