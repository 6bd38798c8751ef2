/*
 * Handles the privacy setting loaded for the Excel viewer's watermark. When the setting arrives,
 * it checks that the activity is neither finishing nor destroyed and still has a watermarkView. It
 * then logs the watermark flag and posts a TaskRunner, built with this callback, 23 and the
 * setting, onto the UI thread. Load failures are only logged with their code and message.
 */
package app.core;

import com.meldero.maiyou.excel.ExcelViewerActivity;
import com.tencent.qcloud.tuikit.tuichat.bean.PrivacySetting;
import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

public final class ExcelWatermarkCallback implements ScreenshotProtectionManager.PrivacySettingCallback {
    public final ExcelViewerActivity activity;

    @Override // com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager.PrivacySettingCallback
    public final void onPrivacySettingLoaded(PrivacySetting privacySetting) {
        ExcelViewerActivity excelViewerActivity = this.activity;
        // The check comes before posting, so no UI work is queued for a closing activity or for
        // one without a watermark view.
        if (excelViewerActivity.isFinishing() || excelViewerActivity.isDestroyed() || excelViewerActivity.watermarkView == null) {
            TUIChatLog.w("ExcelViewerActivity", "checkAndShowWatermark callback: activity not valid");
        } else {
            TUIChatLog.i("ExcelViewerActivity", "checkAndShowWatermark: watermarkEnabled=" + privacySetting.isWatermarkEnabled());
            excelViewerActivity.runOnUiThread(new TaskRunner(this, 23, privacySetting));
        }
    }

    @Override // com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager.PrivacySettingCallback
    public final void onError(int code, String message) {
        ErrorLogger.logError("Failed to load privacy setting for watermark: ", code, ", ", message, "ExcelViewerActivity");
    }

    public ExcelWatermarkCallback(ExcelViewerActivity excelViewerActivity) {
        this.activity = excelViewerActivity;
    }
}
