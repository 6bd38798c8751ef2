/*
 * Waits for a chat's privacy setting and, only when it is non-null and has the watermark enabled,
 * posts a LogUploadCallback with mode 12, the dialog and the watermark text to the host activity's
 * UI thread. Errors, null settings and disabled watermarks do nothing.
 */
package app.core;

import android.app.Dialog;

import com.tencent.qcloud.tuikit.tuichat.bean.PrivacySetting;
import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;

public final class WatermarkCallback implements ScreenshotProtectionManager.PrivacySettingCallback {
   public final ActivityHolder host;
   public final Dialog dialog;
   public final String watermarkText;

   public WatermarkCallback(ActivityHolder host, Dialog dialog, String watermarkText) {
      this.host = host;
      this.dialog = dialog;
      this.watermarkText = watermarkText;
   }

   @Override
   public final void onError(int code, String message) {
   }

   @Override
   public final void onPrivacySettingLoaded(PrivacySetting setting) {
      if (setting != null && setting.isWatermarkEnabled()) {
         this.host.activity.runOnUiThread(new LogUploadCallback(this, this.dialog, this.watermarkText, 12));
      }

   }
}
