/*
 * Receives a group's privacy setting and, on the UI thread, either hides the watermark overlay or
 * asks the fragment to load the member info. When the watermark is enabled, the overlay becomes
 * visible later through WatermarkMemberInfoCallback. A failed lookup is only logged and leaves the
 * current visibility as it was.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.PrivacySetting;
import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import app.core.ErrorLogger;

class WatermarkPrivacyCallback implements ScreenshotProtectionManager.PrivacySettingCallback {
    final TUIGroupChatFragment fragment;
    final String groupId;

    /**
     * Re-checks the overlay because it runs later on the UI thread, after the attachment check in
     * onPrivacySettingLoaded.
     */
    private void updateWatermarkVisibility(PrivacySetting privacySetting, String groupId) {
        if (fragment.watermarkView == null) {
            return;
        }

        if (privacySetting.isWatermarkEnabled()) {
            TUIChatLog.i(TUIGroupChatFragment.TAG, "checkAndShowWatermark: showing watermark");
            // 显示水印，加载用户信息
            fragment.loadUserInfoAndShowWatermark(groupId);
        } else {
            TUIChatLog.i(TUIGroupChatFragment.TAG, "checkAndShowWatermark: hiding watermark");
            // 隐藏水印
            fragment.watermarkView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(int i, String s) {
        ErrorLogger.logError("Failed to load privacy setting for watermark: ", i, ", ", s, TUIGroupChatFragment.TAG);
    }

    @Override
    public void onPrivacySettingLoaded(PrivacySetting privacySetting) {
        // Returns without changing anything if the fragment is detached or has no overlay.
        if (fragment.getActivity() == null || !fragment.isAdded() || fragment.watermarkView == null) {
            TUIChatLog.w(TUIGroupChatFragment.TAG, "checkAndShowWatermark callback: fragment not attached");
            return;
        }

        TUIChatLog.i(TUIGroupChatFragment.TAG, "checkAndShowWatermark: watermarkEnabled=" + privacySetting.isWatermarkEnabled());

        fragment.getActivity().runOnUiThread(() -> updateWatermarkVisibility(privacySetting, groupId));
    }

    public WatermarkPrivacyCallback(TUIGroupChatFragment fragment, String groupId) {
        this.fragment = fragment;
        this.groupId = groupId;
    }
}
