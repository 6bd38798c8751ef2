/*
 * Each setter ORs its bit into modified, so setNickname then setGender gives 1|8 = 9, and apply
 * copies only those fields; custom info is merged by putAll, not replaced. copy gives the custom
 * map a new HashMap but shares the byte arrays and leaves modified zero.
 */
package com.tencent.imsdk.v2;

import java.util.HashMap;

/** A user's profile. setSelfInfo applies only the fields set on the object passed. */
public class V2TIMUserFullInfo {
    public static final int V2TIM_GENDER_UNKNOWN = 0;
    public static final int V2TIM_GENDER_MALE = 1;
    public static final int V2TIM_GENDER_FEMALE = 2;
    public static final int V2TIM_FRIEND_ALLOW_ANY = 0;
    public static final int V2TIM_FRIEND_NEED_CONFIRM = 1;
    public static final int V2TIM_FRIEND_DENY_ANY = 2;

    static final int NICK = 1, FACE = 2, SIGNATURE = 4, GENDER = 8, BIRTHDAY = 16, ALLOW = 32, CUSTOM = 64;

    String userID;
    private String nickName;
    private String faceUrl;
    private String selfSignature;
    private int gender;
    private long birthday;
    private int allowType = V2TIM_FRIEND_NEED_CONFIRM;
    private HashMap<String, byte[]> customInfo = new HashMap<>();
    int modified;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
        modified |= NICK;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
        modified |= FACE;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public void setSelfSignature(String selfSignature) {
        this.selfSignature = selfSignature;
        modified |= SIGNATURE;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
        modified |= GENDER;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
        modified |= BIRTHDAY;
    }

    public int getAllowType() {
        return allowType;
    }

    public void setAllowType(int allowType) {
        this.allowType = allowType;
        modified |= ALLOW;
    }

    public HashMap<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(HashMap<String, byte[]> customInfo) {
        this.customInfo = customInfo;
        modified |= CUSTOM;
    }

    /** Copies the fields marked as set on change into this profile. */
    void apply(V2TIMUserFullInfo change) {
        int m = change.modified;
        if ((m & NICK) != 0) nickName = change.nickName;
        if ((m & FACE) != 0) faceUrl = change.faceUrl;
        if ((m & SIGNATURE) != 0) selfSignature = change.selfSignature;
        if ((m & GENDER) != 0) gender = change.gender;
        if ((m & BIRTHDAY) != 0) birthday = change.birthday;
        if ((m & ALLOW) != 0) allowType = change.allowType;
        if ((m & CUSTOM) != 0 && change.customInfo != null) customInfo.putAll(change.customInfo);
    }

    V2TIMUserFullInfo copy() {
        V2TIMUserFullInfo c = new V2TIMUserFullInfo();
        c.userID = userID;
        c.nickName = nickName;
        c.faceUrl = faceUrl;
        c.selfSignature = selfSignature;
        c.gender = gender;
        c.birthday = birthday;
        c.allowType = allowType;
        c.customInfo = new HashMap<>(customInfo);
        return c;
    }
}
