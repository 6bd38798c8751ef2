package app.core;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * A cancel or close button of a dialog or sheet: it closes the dialog it was made for. kind tells
 * the callers' dialogs apart.
 */
public final class DialogDismissListener2 implements View.OnClickListener {
    public final Object dialog;
    public final int kind;

    public DialogDismissListener2(Object dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (dialog instanceof Dialog) {
            ((Dialog) dialog).dismiss();
        } else if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismiss();
        }
    }
}
