package app.core;

import com.meldero.maiyou.workbench.statisics.DataStatisticsActivity;
import com.tencent.qcloud.tuikit.tuichat.bean.PrivacySetting;
import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;

/**
 * When the group's privacy setting asks for a watermark, has the statistics sheet marked with the
 * viewer's name once it is showing.
 */
public final class DataStatisticsDialogCallback implements ScreenshotProtectionManager.PrivacySettingCallback {
    public final DataStatisticsActivity activity;
    public final BottomSheetDialog dialog;

    public DataStatisticsDialogCallback(DataStatisticsActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onPrivacySettingLoaded(PrivacySetting setting) {
        if (setting != null && setting.isWatermarkEnabled()) {
            activity.runOnUiThread(new DispatchRunnable2(this, 10, dialog));
        }
    }

    @Override
    public final void onError(int code, String message) {
        Logger2.e("DataStatisticsActivity", "load privacy setting failed: " + code + ", " + message);
    }
}
