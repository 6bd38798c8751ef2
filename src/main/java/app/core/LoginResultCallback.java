/*
 * Handles the result of the IM login started from the splash screen. On success it records the IM
 * login in AccountManager, then, on the UI thread, starts MainActivity with the splash intent's
 * extras and finishes the splash. On failure it logs the code and description and, on the UI
 * thread, goes to the login page.
 */
package app.core;

import android.content.Intent;

import com.meldero.maiyou.SplashActivity;
import com.meldero.maiyou.main.MainActivity;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

/**
 * Result of the launch screen's IM login with the stored credentials: success opens the main
 * screen (with the launch extras, e.g. a tapped notification), failure the login page.
 */
public final class LoginResultCallback extends TUICallback {
    public final SplashActivity activity;
    public final boolean isAuto;

    public LoginResultCallback(SplashActivity activity, boolean isAuto) {
        this.activity = activity;
        this.isAuto = isAuto;
    }

    @Override
    public final void onSuccess() {
        // The flag is set before the main screen is started, so the main screen already sees the
        // IM session as logged in.
        AccountManager.getInstance().setImLoggedIn(true);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, MainActivity.class);
                // Extras are copied only when there are some, so a plain launch passes none.
                if (activity.getIntent() != null && activity.getIntent().getExtras() != null) {
                    intent.putExtras(activity.getIntent().getExtras());
                }
                activity.startActivity(intent);
                // Finishing the splash takes it off the back stack, so Back from the main screen
                // does not return to it.
                activity.finish();
            }
        });
    }

    @Override
    public final void onError(int code, String desc) {
        Logger2.e("SplashActivity", "login failed, code = " + code + ", desc = " + desc);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.navigateToLogin();
            }
        });
    }
}
