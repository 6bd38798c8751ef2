/*
 * Holds one member's fields. setNameCard and setCustomInfo set bits 1 and 2 of modified, and copy
 * duplicates every field but that mask.
 */
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

/** A group member with role, mute end, join time and custom fields. */
public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0;
    public static final int V2TIM_GROUP_MEMBER_FILTER_OWNER = 1;
    public static final int V2TIM_GROUP_MEMBER_FILTER_ADMIN = 2;
    public static final int V2TIM_GROUP_MEMBER_FILTER_COMMON = 4;
    public static final int V2TIM_GROUP_MEMBER_UNDEFINED = 0;
    public static final int V2TIM_GROUP_MEMBER_ROLE_MEMBER = 200;
    public static final int V2TIM_GROUP_MEMBER_ROLE_ADMIN = 300;
    public static final int V2TIM_GROUP_MEMBER_ROLE_OWNER = 400;

    int role = V2TIM_GROUP_MEMBER_ROLE_MEMBER;
    long muteUntil;
    long joinTime;
    Map<String, byte[]> customInfo = new HashMap<>();
    int modified;

    public int getRole() {
        return role;
    }

    /** The time, in seconds since 1970, until which the member may not speak. */
    public long getMuteUntil() {
        return muteUntil;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
        modified |= 1;
    }

    public void setCustomInfo(Map<String, byte[]> customInfo) {
        this.customInfo = customInfo;
        modified |= 2;
    }

    V2TIMGroupMemberFullInfo copy() {
        V2TIMGroupMemberFullInfo c = new V2TIMGroupMemberFullInfo();
        c.userID = userID;
        c.nickName = nickName;
        c.nameCard = nameCard;
        c.faceUrl = faceUrl;
        c.role = role;
        c.muteUntil = muteUntil;
        c.joinTime = joinTime;
        c.customInfo = new HashMap<>(customInfo);
        return c;
    }
}
