package com.tencent.imsdk.v2;

/** A friend of the logged-in user: remark and profile. */
public class V2TIMFriendInfo {
    String userID;
    String friendRemark;
    V2TIMUserFullInfo userProfile;

    public String getUserID() {
        return userID;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public V2TIMUserFullInfo getUserProfile() {
        return userProfile;
    }
}
