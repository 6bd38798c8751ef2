package app.core;

import android.app.AlertDialog;
import android.view.View;

import com.meldero.maiyou.login.LoginActivity;

/**
 * Buttons of the login agreement dialog. Kind 0 (disagree) closes it and leaves the box
 * unticked. Kind 1 (agree) records consent to both policies at version 1.0.0 (the version
 * LoginFlowCallback falls back to), ticks the box and, when an action was waiting, resumes it:
 * login when it was a login, else sending the code.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final AlertDialog dialog;
    public final boolean actionPending;
    public final boolean login;
    public final int kind;

    public DialogButtonListener(LoginActivity activity, AlertDialog dialog, boolean actionPending, boolean login, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.actionPending = actionPending;
        this.login = login;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        if (kind == 0) {
            activity.suppressCheckListener = true;
            activity.agreementCheckBox.setChecked(false);
            activity.suppressCheckListener = false;
            return;
        }
        activity.agreementManager.saveConsent("PRIVACY_POLICY", "1.0.0");
        activity.agreementManager.saveConsent("TERMS_OF_SERVICE", "1.0.0");
        activity.suppressCheckListener = true;
        activity.agreementCheckBox.setChecked(true);
        activity.suppressCheckListener = false;
        if (actionPending) {
            if (login) {
                activity.submitSmsLogin();
            } else {
                activity.sendVerificationCode();
            }
        }
    }
}
