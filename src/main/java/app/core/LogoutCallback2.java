/*
 * Logout result callback for MainActivity. For each kind it treats success and failure the same
 * way. Kind 0 starts LoginActivity with fixed launch flags and finishes MainActivity, and on
 * failure it first logs the error code and message. Any other kind hands off to AppUtils2.logout
 * in both cases.
 */
package app.core;

import android.content.Intent;

import com.meldero.maiyou.login.LoginActivity;
import com.meldero.maiyou.main.MainActivity;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import java.lang.ref.WeakReference;

public final class LogoutCallback2 extends TUICallback {
    public final MainActivity activity;
    public final int kind;

    @Override // com.tencent.qcloud.tuicore.interfaces.TUICallback
    public final void onError(int i, String str) {
        int i2 = this.kind;
        MainActivity mainActivity = this.activity;
        switch (i2) {
            case 0:
                WeakReference weakReference = MainActivity.currentActivity;
                // The failure is only logged. Navigation to the login screen still happens, so a
                // failed logout does not leave the user on MainActivity.
                Logger2.e("MainActivity", "退出登录失败: " + i + ", " + str);
                mainActivity.getClass();
                Intent intent = new Intent(mainActivity, LoginActivity.class);
                intent.setFlags(268468224);
                mainActivity.startActivity(intent);
                mainActivity.finish();
                return;
            default:
                // Other kinds ignore the error code and message.
                AppUtils2.logout(mainActivity);
                return;
        }
    }

    @Override // com.tencent.qcloud.tuicore.interfaces.TUICallback
    public final void onSuccess() {
        int i = this.kind;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                WeakReference weakReference = MainActivity.currentActivity;
                mainActivity.getClass();
                Intent intent = new Intent(mainActivity, LoginActivity.class);
                intent.setFlags(268468224);
                mainActivity.startActivity(intent);
                mainActivity.finish();
                return;
            default:
                AppUtils2.logout(mainActivity);
                return;
        }
    }

    public LogoutCallback2(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }
}
