package app.core;

import com.meldero.maiyou.main.MainActivity;

/**
 * Result of refreshing the login token from the main screen: a refused refresh that needs a new
 * login sends the user to the login page.
 */
public final class RefreshCallback implements ResultCallback2 {
    public final MainActivity activity;
    public final int kind;

    public RefreshCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onResult(String text, boolean needRelogin) {
        Logger2.w("MainActivity", "refresh token failed: " + text);
        if (needRelogin) {
            activity.runOnUiThread(new MainActivityTask(activity, 0));
        }
    }
}
