package app.core;

import android.content.Context;
import android.content.Intent;

import com.tencent.qcloud.tuicore.ServiceInitializer;

/**
 * Tells the screens that wait for a login (the work bench reloads its data) that the user has
 * just logged in, by the in-process "action_login_success" broadcast.
 */
public final class LoginNotifier {
    public static final LoginNotifier INSTANCE = new LoginNotifier();

    public final void onLoggedIn() {
        Context context = ServiceInitializer.getAppContext();
        if (context != null) {
            LocalBroadcastHub.getInstance(context).sendBroadcast(new Intent("action_login_success"));
        }
    }
}
