/*
 * Adds a watermark to the statistics picker dialog when a loaded group privacy setting enables
 * one. Nothing is ever hidden: a missing or disabled setting does nothing, and errors are only
 * logged.
 */
package app.core;

import android.text.TextUtils;

import com.meldero.maiyou.workbench.statisics.DataStatisticsActivity;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.bean.PrivacySetting;
import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;

/**
 * Lays the viewer's name over the statistics picker dialog when the group's privacy setting asks
 * for a watermark.
 */
public final class PrivacyRefreshCallback implements ScreenshotProtectionManager.PrivacySettingCallback {
    public final DataStatisticsActivity activity;
    public final BottomSheetDialog dialog;

    public PrivacyRefreshCallback(DataStatisticsActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onPrivacySettingLoaded(PrivacySetting setting) {
        if (setting == null || !setting.isWatermarkEnabled() || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> {
            String name = TUILogin.getNickName();
            // The name falls back to the login user when the nickname is empty. The login user is
            // also passed as the second value, and null as the last.
            DataStatisticsActivity.addDialogWatermark(activity, dialog, TextUtils.isEmpty(name) ? TUILogin.getLoginUser() : name, TUILogin.getLoginUser(), null);
        });
    }

    @Override
    public final void onError(int code, String message) {
        Logger2.e("DataStatisticsActivity", "load privacy setting failed: " + code + ", " + message);
    }
}
