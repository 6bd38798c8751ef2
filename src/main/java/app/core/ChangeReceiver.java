package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meldero.maiyou.login.LoginActivity;

/**
 * Rebuilds the login views when the language (kind 0) or the theme (kind 1) changes, so the
 * texts and drawables are read again from the new configuration.
 */
public final class ChangeReceiver extends BroadcastReceiver {
    public final LoginActivity activity;
    public final int kind;

    public ChangeReceiver(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!activity.isFinishing()) {
            activity.initViews();
        }
    }
}
