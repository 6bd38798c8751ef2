package app.core;

import android.app.Dialog;

import com.tencent.qcloud.tuikit.tuichat.bean.PrivacySetting;
import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;

/**
 * When the group's privacy setting asks for a watermark, has the card editing sheet marked with
 * the viewer's name once it is showing.
 */
public final class CardEditCallback implements ScreenshotProtectionManager.PrivacySettingCallback {
    public final CardEditPresenter presenter;
    public final Dialog dialog;

    public CardEditCallback(CardEditPresenter presenter, Dialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public final void onPrivacySettingLoaded(PrivacySetting setting) {
        if (setting != null && setting.isWatermarkEnabled() && dialog.getWindow() != null) {
            dialog.getWindow().getDecorView().post(new DispatchRunnable2(this, 17, dialog));
        }
    }

    @Override
    public final void onError(int code, String message) {
        Logger2.e("CardEditPresenter", "load privacy setting failed: " + code + ", " + message);
    }
}
