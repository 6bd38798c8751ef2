/*
 * Each profile setter ORs its bit into modified, so setGroupName then setFaceUrl leaves 1|8 = 9;
 * setGroupID and setGroupType mark nothing. copy duplicates the custom map but shares its byte
 * arrays, and leaves modified, member count, role, receive option and join time at zero.
 */
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

/** A group's profile; role, receive option and join time are the logged-in user's. setGroupInfo applies only the fields set. */
public class V2TIMGroupInfo {
    public static final int V2TIM_GROUP_ADD_FORBID = 0;
    public static final int V2TIM_GROUP_ADD_AUTH = 1;
    public static final int V2TIM_GROUP_ADD_ANY = 2;

    static final int NAME = 1, NOTIFICATION = 2, INTRODUCTION = 4, FACE = 8, MUTED = 16, ADD_OPT = 32, CUSTOM = 64;

    private String groupID;
    private String groupType;
    private String groupName;
    private String notification;
    private String introduction;
    private String faceUrl;
    private boolean allMuted;
    private int groupAddOpt = V2TIM_GROUP_ADD_AUTH;
    private Map<String, byte[]> customInfo = new HashMap<>();
    String owner;
    long createTime;
    int memberCount;
    int role;
    int recvOpt;
    long joinTime;
    int modified;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
        modified |= NAME;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
        modified |= NOTIFICATION;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
        modified |= INTRODUCTION;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
        modified |= FACE;
    }

    public boolean isAllMuted() {
        return allMuted;
    }

    public void setAllMuted(boolean allMuted) {
        this.allMuted = allMuted;
        modified |= MUTED;
    }

    public int getGroupAddOpt() {
        return groupAddOpt;
    }

    public void setGroupAddOpt(int groupAddOpt) {
        this.groupAddOpt = groupAddOpt;
        modified |= ADD_OPT;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(Map<String, byte[]> customInfo) {
        this.customInfo = customInfo;
        modified |= CUSTOM;
    }

    public String getOwner() {
        return owner;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public int getRole() {
        return role;
    }

    public int getRecvOpt() {
        return recvOpt;
    }

    public long getJoinTime() {
        return joinTime;
    }

    V2TIMGroupInfo copy() {
        V2TIMGroupInfo c = new V2TIMGroupInfo();
        c.groupID = groupID;
        c.groupType = groupType;
        c.groupName = groupName;
        c.notification = notification;
        c.introduction = introduction;
        c.faceUrl = faceUrl;
        c.allMuted = allMuted;
        c.groupAddOpt = groupAddOpt;
        c.customInfo = new HashMap<>(customInfo);
        c.owner = owner;
        c.createTime = createTime;
        return c;
    }
}
