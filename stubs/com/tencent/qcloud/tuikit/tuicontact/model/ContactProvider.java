package com.tencent.qcloud.tuikit.tuicontact.model;

import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;

import java.util.ArrayList;
import java.util.List;

/** Fetches the contact lists from the IM SDK as ContactItemBeans. */
public class ContactProvider {
    private static final String MODULE = "TUIContact";
    private long nextSeq;

    /** Where the next page of group members starts; 0 when all were loaded. */
    public long getNextSeq() {
        return nextSeq;
    }

    public void loadFriendListData(IUIKitCallback callback) {
        b(this, callback);
    }

    public void loadGroupListData(IUIKitCallback callback) {
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> groups) {
                List<ContactItemBean> items = new ArrayList<>();
                for (V2TIMGroupInfo group : groups) {
                    ContactItemBean item = new ContactItemBean(group.getGroupID());
                    item.setRemark(group.getGroupName());
                    item.setAvatarUrl(group.getFaceUrl());
                    item.setGroup(true);
                    item.setGroupType(group.getGroupType());
                    items.add(item);
                }
                callback.onSuccess(items);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(MODULE, code, desc);
            }
        });
    }

    /** Loads the next page of the group's members. */
    public void loadGroupMembers(String groupID, IUIKitCallback callback) {
        V2TIMManager.getGroupManager().getGroupMemberList(groupID, 0, nextSeq,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult result) {
                        nextSeq = result.getNextSeq();
                        List<ContactItemBean> items = new ArrayList<>();
                        for (V2TIMGroupMemberFullInfo member : result.getMemberInfoList()) {
                            ContactItemBean item = new ContactItemBean(member.getUserID());
                            item.setNickName(member.getNickName());
                            item.setNameCard(member.getNameCard());
                            item.setAvatarUrl(member.getFaceUrl());
                            items.add(item);
                        }
                        callback.onSuccess(items);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.onError(MODULE, code, desc);
                    }
                });
    }

    /** Loads the friend list. */
    public static void b(ContactProvider provider, IUIKitCallback callback) {
        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> friends) {
                List<ContactItemBean> items = new ArrayList<>();
                for (V2TIMFriendInfo friend : friends) {
                    ContactItemBean item = new ContactItemBean(friend.getUserID());
                    item.setRemark(friend.getFriendRemark());
                    if (friend.getUserProfile() != null) {
                        item.setNickName(friend.getUserProfile().getNickName());
                        item.setAvatarUrl(friend.getUserProfile().getFaceUrl());
                    }
                    items.add(item);
                }
                callback.onSuccess(items);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(MODULE, code, desc);
            }
        });
    }
}
