/*
 * Dialog button listener that, whichever button or dialog triggers it, calls the login activity's
 * showAgreementDialog with the two flags fixed at construction.
 */
package app.core;

import android.content.DialogInterface;

import com.meldero.maiyou.login.LoginActivity;

public final class LoginDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final LoginActivity mActivity;
    public final boolean mFlag1;
    public final boolean mFlag2;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int noFlag = LoginActivity.NO_FLAG;
        this.mActivity.showAgreementDialog(this.mFlag1, this.mFlag2);
    }

    public LoginDialogClickListener(LoginActivity activity, boolean flag1, boolean flag2) {
        this.mActivity = activity;
        this.mFlag1 = flag1;
        this.mFlag2 = flag2;
    }
}
