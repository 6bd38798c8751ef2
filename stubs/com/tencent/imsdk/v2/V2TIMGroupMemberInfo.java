package com.tencent.imsdk.v2;

/** A group member as events name it: ID, names and avatar. */
public class V2TIMGroupMemberInfo {
    String userID;
    String nickName;
    String nameCard;
    String faceUrl;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNameCard() {
        return nameCard;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
