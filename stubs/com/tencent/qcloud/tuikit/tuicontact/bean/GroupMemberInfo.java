package com.tencent.qcloud.tuikit.tuicontact.bean;

import android.text.TextUtils;

import java.io.Serializable;

/** A member of a group as the contact pages show it. */
public class GroupMemberInfo implements Serializable {
    public static final int MEMBER_ROLE_MEMBER = 200;
    public static final int MEMBER_ROLE_ADMIN = 300;
    public static final int MEMBER_ROLE_OWNER = 400;

    private String userId;
    private String nickName;
    private String nameCard;
    private String faceUrl;
    private int memberType = MEMBER_ROLE_MEMBER;
    private long muteUntil;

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

    public String getNameCard() {
        return nameCard;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    /** Name card, else nickname, else id. */
    public String getDisplayName() {
        return !TextUtils.isEmpty(nameCard) ? nameCard : !TextUtils.isEmpty(nickName) ? nickName : userId;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    /** Seconds since the epoch until which the member may not speak; 0 when not muted. */
    public long getMuteUntil() {
        return muteUntil;
    }

    public void setMuteUntil(long muteUntil) {
        this.muteUntil = muteUntil;
    }
}
