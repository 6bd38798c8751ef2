package com.tencent.imsdk.v2;

import java.util.List;

/** Friend and friend-application events of the logged-in user. */
public abstract class V2TIMFriendshipListener {
    public void onFriendApplicationListAdded(List<V2TIMFriendApplication> applicationList) {
    }

    public void onFriendApplicationListDeleted(List<String> userIDList) {
    }

    public void onFriendApplicationListRead() {
    }

    public void onFriendListAdded(List<V2TIMFriendInfo> users) {
    }

    public void onFriendListDeleted(List<String> userList) {
    }

    public void onFriendInfoChanged(List<V2TIMFriendInfo> infoList) {
    }
}
