package com.tencent.qcloud.tuikit.tuicontact.bean;

import com.tencent.imsdk.v2.V2TIMFriendApplication;

import java.io.Serializable;

/** A friend request: who asked, with what words, and how it was answered. */
public class FriendApplicationBean implements Serializable {
    public static final int STATE_PENDING = 0;
    public static final int STATE_ACCEPTED = 1;
    public static final int STATE_REFUSED = 2;

    private String userId;
    private String nickName;
    private String addWording;
    private int state = STATE_PENDING;
    private transient V2TIMFriendApplication friendApplication;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAddWording() {
        return addWording;
    }

    public void setAddWording(String addWording) {
        this.addWording = addWording;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public V2TIMFriendApplication getFriendApplication() {
        return friendApplication;
    }

    public void setFriendApplication(V2TIMFriendApplication friendApplication) {
        this.friendApplication = friendApplication;
    }
}
