package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;

import java.util.List;

/**
 * Brings the user's group profile to the page's watermark on the main thread: the details through
 * ValueCallbackTask, or on failure the bare user id through TaskDispatcher.
 */
abstract class PageMemberCallback implements V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> {
    final ContactPageActivity page;
    final String userId;
    private final int resultType;
    private final int detailsType;

    PageMemberCallback(ContactPageActivity page, String userId, int resultType, int detailsType) {
        this.page = page;
        this.userId = userId;
        this.resultType = resultType;
        this.detailsType = detailsType;
    }

    @Override
    public void onSuccess(List<V2TIMGroupMemberFullInfo> list) {
        String nickName = TUILogin.getNickName();
        String nameCard = "";
        if (list != null && !list.isEmpty()) {
            nameCard = list.get(0).getNameCard();
            if (nickName == null || nickName.isEmpty()) {
                nickName = list.get(0).getNickName();
            }
        }
        page.runOnUiThread(new ValueCallbackTask(this, userId, nickName, nameCard, detailsType));
    }

    @Override
    public void onError(int code, String desc) {
        page.runOnUiThread(new TaskDispatcher(this, resultType, userId));
    }

    /** The user's group profile could not be had: the watermark shows the login nickname. */
    void showResult(String userId) {
        page.showWatermark(userId, TUILogin.getNickName(), "");
    }

    void showDetails(String userId, String nickName, String nameCard) {
        page.showWatermark(userId, nickName, nameCard);
    }
}
