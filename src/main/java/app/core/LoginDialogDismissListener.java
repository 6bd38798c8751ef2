/*
 * Dismiss listener that clears the login activity's agreementDialog field when the dialog it was
 * created for is dismissed.
 */
package app.core;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.meldero.maiyou.login.LoginActivity;

public final class LoginDialogDismissListener implements DialogInterface.OnDismissListener {

    public final LoginActivity activity;
    public final AlertDialog dialog;

    public LoginDialogDismissListener(LoginActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        LoginActivity activity = this.activity;
        // The identity check keeps an older dialog's dismissal from clearing a newer dialog
        // already stored in the field.
        if (activity.agreementDialog == this.dialog) {
            activity.agreementDialog = null;
        }
    }
}
