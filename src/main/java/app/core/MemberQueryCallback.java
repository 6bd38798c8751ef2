package app.core;

import com.meldero.maiyou.workbench.clockIn.ClockInRecordsActivity;
import com.tencent.qcloud.tuikit.tuichat.bean.PrivacySetting;
import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;

/**
 * Once the group's privacy setting is known, asks for a watermark over a clock-in records sheet
 * when the setting wants one: the viewer's group names are then looked up on the UI thread.
 */
public final class MemberQueryCallback implements ScreenshotProtectionManager.PrivacySettingCallback {
    public final ClockInRecordsActivity activity;
    public final BottomSheetDialog dialog;

    public MemberQueryCallback(ClockInRecordsActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onPrivacySettingLoaded(PrivacySetting setting) {
        if (setting != null && setting.isWatermarkEnabled()) {
            this.activity.runOnUiThread(new UiTaskRunnable(this, 24, this.dialog));
        }
    }

    @Override
    public final void onError(int code, String message) {
        Logger2.e("ClockInRecordsActivity", "load privacy setting failed: " + code + ", " + message);
    }
}
