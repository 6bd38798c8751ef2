/*
 * Applies a loaded group privacy setting to the file image viewer. It first checks that the
 * activity is still alive. Then, on the UI thread, it shows the viewer's watermark when the
 * setting enables one and hides it otherwise. A load failure is only logged and leaves the
 * watermark as it was.
 */
package app.core;

import android.text.TextUtils;
import android.view.View;

import com.meldero.maiyou.image.FileImageViewerActivity;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.bean.PrivacySetting;
import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;

/**
 * Shows the watermark (the viewer's name) over a group's image when the group's privacy setting
 * asks for it, and hides it otherwise.
 */
public final class PrivacyCallback implements ScreenshotProtectionManager.PrivacySettingCallback {
    public final FileImageViewerActivity activity;

    public PrivacyCallback(FileImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrivacySettingLoaded(final PrivacySetting setting) {
        // This check runs on the callback's thread before posting, so a screen that is closing is
        // left untouched.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.watermarkView == null) {
                    return;
                }
                if (setting != null && setting.isWatermarkEnabled()) {
                    String name = TUILogin.getNickName();
                    // The nickname is preferred. A null or empty nickname falls back to the login
                    // user, and the other two values are empty.
                    activity.watermarkView.setWatermarkInfo(TextUtils.isEmpty(name) ? TUILogin.getLoginUser() : name, "", "");
                    activity.watermarkView.setVisibility(View.VISIBLE);
                    // Moving the watermark above its siblings keeps the image from covering it.
                    activity.watermarkView.bringToFront();
                } else {
                    activity.watermarkView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public final void onError(int code, String message) {
        Logger2.e("FileImageViewerActivity", "load privacy setting failed: " + code + ", " + message);
    }
}
