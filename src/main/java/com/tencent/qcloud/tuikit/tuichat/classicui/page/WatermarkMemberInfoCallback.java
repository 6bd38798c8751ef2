/*
 * Receives the logged-in user's group member record and shows the watermark on the UI thread. The
 * success and error paths both show the overlay, and each first checks that the fragment is still
 * attached and has an overlay. The nickname comes from the login session and falls back to the
 * member record only when the session nickname is empty. The name card comes only from the member
 * record and stays empty on error.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.view.View;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.util.List;

import app.core.ErrorLogger;

class WatermarkMemberInfoCallback implements V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> {
    final TUIGroupChatFragment fragment;
    final String userId;

    /**
     * Error path: shows the overlay with the session nickname and an empty name card.
     */
    private void showWatermarkFallback(String userId) {
        if (fragment.watermarkView == null) {
            return;
        }

        String fallbackNickName = TUILogin.getNickName();
        fragment.watermarkView.setWatermarkInfo(userId, fallbackNickName, "");
        fragment.watermarkView.setVisibility(View.VISIBLE);
        // bringToFront keeps the overlay above any views added to the root after it.
        fragment.watermarkView.bringToFront();
        fragment.watermarkView.invalidate();
        TUIChatLog.i(TUIGroupChatFragment.TAG, "loadUserInfoAndShowWatermark: watermark visible (fallback)");
    }

    private void showWatermarkWithInfo(String userId, String nickName, String nameCard) {
        if (fragment.watermarkView == null) {
            return;
        }
        fragment.watermarkView.setWatermarkInfo(userId, nickName, nameCard);
        fragment.watermarkView.setVisibility(View.VISIBLE);
        // 确保水印View在最上层
        fragment.watermarkView.bringToFront();
        fragment.watermarkView.invalidate();
        TUIChatLog.i(TUIGroupChatFragment.TAG, "loadUserInfoAndShowWatermark: watermark visible");
    }

    @Override
    public void onError(int i, String s) {
        ErrorLogger.logError("Failed to get user info for watermark: ", i, ", ", s, TUIGroupChatFragment.TAG);
        // 即使获取用户信息失败，也显示水印，只是群昵称为空
        if (fragment.getActivity() == null || !fragment.isAdded() || fragment.watermarkView == null) {
            return;
        }

        fragment.getActivity().runOnUiThread(() -> showWatermarkFallback(userId));
    }

    @Override
    public void onSuccess(List<V2TIMGroupMemberFullInfo> list) {
        if (fragment.getActivity() == null || !fragment.isAdded() || fragment.watermarkView == null) {
            TUIChatLog.w(TUIGroupChatFragment.TAG, "loadUserInfoAndShowWatermark callback: fragment not attached");
            return;
        }

        // 获取用户的昵称和备注名
        String nickName = TUILogin.getNickName();
        String nameCard = "";

        // Only the first entry is read, because the request asks for a single user.
        if (list != null && !list.isEmpty()) {
            V2TIMGroupMemberInfo memberInfo = list.get(0);
            nameCard = memberInfo.getNameCard();
            // For example, an empty session nickname with member nickname "Ann" shows "Ann", while
            // a non-empty session nickname always wins.
            if (nickName == null || nickName.isEmpty()) {
                nickName = memberInfo.getNickName();
            }
        }

        final String finalNickName = nickName;
        final String finalNameCard = nameCard;
        TUIChatLog.i(TUIGroupChatFragment.TAG, "loadUserInfoAndShowWatermark: setting watermark info - userId=" + userId + ", nickName=" + finalNickName + ", nameCard=" + finalNameCard);

        // The SDK callback thread is not assumed to be the UI thread, so the view work is posted
        // to it.
        fragment.getActivity().runOnUiThread(() -> showWatermarkWithInfo(userId, finalNickName, finalNameCard));
    }

    public WatermarkMemberInfoCallback(TUIGroupChatFragment fragment, String userId) {
        this.fragment = fragment;
        this.userId = userId;
    }
}
