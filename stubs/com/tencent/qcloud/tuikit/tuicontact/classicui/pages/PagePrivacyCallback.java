package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import com.tencent.qcloud.tuikit.tuichat.bean.PrivacySetting;
import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;

/** Brings a group's privacy setting to its page on the main thread, through TaskDispatcher. */
abstract class PagePrivacyCallback implements ScreenshotProtectionManager.PrivacySettingCallback {
    final ContactPageActivity page;
    private final int dispatchType;

    PagePrivacyCallback(ContactPageActivity page, int dispatchType) {
        this.page = page;
        this.dispatchType = dispatchType;
    }

    @Override
    public void onPrivacySettingLoaded(PrivacySetting setting) {
        page.runOnUiThread(new TaskDispatcher(this, dispatchType, setting));
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
    }
}
