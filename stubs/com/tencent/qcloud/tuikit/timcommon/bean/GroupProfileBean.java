package com.tencent.qcloud.tuikit.timcommon.bean;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;

import java.io.Serializable;

/** A group's profile as the group screens show it, with the user's role in it. */
public class GroupProfileBean implements Serializable {
    private String groupID;
    private String groupName;
    private String notification;
    private int roleInGroup;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public int getRoleInGroup() {
        return roleInGroup;
    }

    public void setRoleInGroup(int roleInGroup) {
        this.roleInGroup = roleInGroup;
    }

    /** Whether the user owns or administers the group. */
    public boolean canManage() {
        return roleInGroup == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER
                || roleInGroup == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN;
    }
}
