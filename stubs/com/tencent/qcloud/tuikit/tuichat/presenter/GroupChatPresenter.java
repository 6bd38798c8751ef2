package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.interfaces.TUIValueCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupChatInfo;

import java.util.Collections;
import java.util.List;

/** The presenter of a group chat. */
public class GroupChatPresenter extends ChatPresenter {
    public void setGroupInfo(GroupChatInfo groupChatInfo) {
        setChatInfo(groupChatInfo);
    }

    public void getGroupType(String groupId, TUIValueCallback<String> callback) {
        V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(groupId),
                new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupInfoResult> results) {
                        if (results == null || results.isEmpty() || results.get(0).getResultCode() != 0
                                || results.get(0).getGroupInfo() == null) {
                            callback.onError(-1, "group " + groupId + " not found");
                            return;
                        }
                        callback.onSuccess(results.get(0).getGroupInfo().getGroupType());
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.onError(code, desc);
                    }
                });
    }

    /** Clears the group's stored history, then the messages shown. */
    public void clearHistoryMessage() {
        if (chatInfo == null) {
            return;
        }
        V2TIMManager.getMessageManager().clearGroupHistoryMessage(chatInfo.getId(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                clearMessages();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}
