package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import java.util.Collections;
import java.util.List;

/** Loads and edits one group's profile for the group info and notice pages. */
public class GroupProfilePresenter {
    private V2TIMGroupInfo groupInfo;
    private OnGroupProfileLoadedListener listener;

    public void setOnGroupProfileLoadedListener(OnGroupProfileLoadedListener listener) {
        this.listener = listener;
    }

    public V2TIMGroupInfo getGroupInfo() {
        return groupInfo;
    }

    public void loadGroupProfile(String groupId) {
        V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(groupId),
                new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupInfoResult> results) {
                        if (results == null || results.isEmpty() || results.get(0).getResultCode() != 0) {
                            return;
                        }
                        groupInfo = results.get(0).getGroupInfo();
                        if (listener != null && groupInfo != null) {
                            listener.onGroupProfileLoaded(groupInfo);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
    }

    public void modifyGroupNotification(String groupId, String notification, TUICallback callback) {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(groupId);
        info.setNotification(notification);
        V2TIMManager.getGroupManager().setGroupInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    public interface OnGroupProfileLoadedListener {
        void onGroupProfileLoaded(V2TIMGroupInfo groupInfo);
    }
}
