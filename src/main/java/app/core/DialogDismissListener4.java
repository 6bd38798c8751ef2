/*
 * Click listener that dismisses the dialog it was built with. The kind value only chooses a switch
 * branch. Every branch, including default, ends by calling dismiss and returning, so the result is
 * the same for every kind.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.meldero.maiyou.workbench.toptask.ToptaskCardsActivity;

public final class DialogDismissListener4 implements View.OnClickListener {

    public final int kind;

    public final Dialog dialog;

    public DialogDismissListener4(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Dialog dialog = this.dialog;
        switch (kind) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            default:
                int value = ToptaskCardsActivity.DEFAULT_VALUE;
                dialog.dismiss();
                return;
        }
    }
}
