package com.tencent.imsdk.v2;

/** A friend request the logged-in user received (COME_IN) or sent (SEND_OUT). */
public class V2TIMFriendApplication {
    public static final int V2TIM_FRIEND_APPLICATION_COME_IN = 1;
    public static final int V2TIM_FRIEND_APPLICATION_SEND_OUT = 2;

    String userID;
    String nickname;
    String faceUrl;
    String addWording;
    String addSource;
    long addTime;
    int type;
    boolean read;

    public String getUserID() {
        return userID;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getAddWording() {
        return addWording;
    }

    public String getAddSource() {
        return addSource;
    }

    public long getAddTime() {
        return addTime;
    }

    public int getType() {
        return type;
    }
}
