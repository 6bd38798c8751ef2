package app.core;

import com.tencent.qcloud.tuikit.tuichat.bean.PrivacySetting;
import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;

/**
 * Puts the viewer's watermark over a gift report sheet when the group's privacy setting asks for
 * it; the watermark step (DispatchRunnable2 kind 11) runs once the sheet's window is ready.
 */
public final class WatermarkPrivacyCallback implements ScreenshotProtectionManager.PrivacySettingCallback {
    public final GiftReportQuery host;
    public final BottomSheetDialog dialog;

    public WatermarkPrivacyCallback(GiftReportQuery host, BottomSheetDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onPrivacySettingLoaded(PrivacySetting setting) {
        if (setting == null || !setting.isWatermarkEnabled() || dialog.getWindow() == null) {
            return;
        }
        dialog.getWindow().getDecorView().post(new DispatchRunnable2(this, 11, dialog));
    }

    @Override
    public final void onError(int code, String message) {
        Logger2.e("GiftReportQuery", "load privacy setting failed: " + code + ", " + message);
    }
}
