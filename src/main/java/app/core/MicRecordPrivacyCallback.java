/*
 * Draws the viewer's name as a watermark over the mic record sheet, through
 * GroupMicStatsHelper.addWatermark, once the loaded privacy setting enables it; a load error is
 * only logged.
 */
package app.core;

import android.text.TextUtils;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.bean.PrivacySetting;
import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;

/**
 * Puts the viewer's name as a watermark over a mic record sheet when the group's privacy setting
 * asks for it.
 */
public final class MicRecordPrivacyCallback implements ScreenshotProtectionManager.PrivacySettingCallback {
    public final GroupMicStatsHelper helper;
    public final BottomSheetDialog dialog;

    public MicRecordPrivacyCallback(GroupMicStatsHelper helper, BottomSheetDialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public final void onPrivacySettingLoaded(PrivacySetting setting) {
        // A null setting counts as watermark off.
        if (setting == null || !setting.isWatermarkEnabled()) {
            return;
        }
        String nick = TUILogin.getNickName();
        // Nickname first; the login user id when it is null or empty.
        final String name = TextUtils.isEmpty(nick) ? TUILogin.getLoginUser() : nick;
        // View.post runs the drawing on the UI thread, whichever thread delivers the setting.
        this.dialog.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                GroupMicStatsHelper.addWatermark(helper, dialog, name, "", "");
            }
        });
    }

    @Override
    public final void onError(int code, String message) {
        Logger2.e("GroupMicStatsHelper", "load privacy setting failed: " + code + ", " + message);
    }
}
