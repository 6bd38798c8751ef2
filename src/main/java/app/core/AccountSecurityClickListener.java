/*
 * Handles the account security screen's clicks by the kind given at construction: kind 0 closes
 * the screen and every other kind opens the account deletion screen.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.meldero.maiyou.profile.AccountDeletionActivity;
import com.meldero.maiyou.profile.AccountSecurityActivity;

/**
 * Clicks of the account security screen: 0 back, 1 account deletion.
 */
public final class AccountSecurityClickListener implements View.OnClickListener {
    public final AccountSecurityActivity activity;
    public final int kind;

    public AccountSecurityClickListener(AccountSecurityActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 0) {
            activity.finish();
        } else {
            activity.startActivity(new Intent(activity, AccountDeletionActivity.class));
        }
    }
}
