package com.tencent.imsdk.v2;

/** A member's changed mute time, in seconds from now. */
public class V2TIMGroupMemberChangeInfo {
    private final String userID;
    private final long muteTime;

    V2TIMGroupMemberChangeInfo(String userID, long muteTime) {
        this.userID = userID;
        this.muteTime = muteTime;
    }

    public String getUserID() {
        return userID;
    }

    public long getMuteTime() {
        return muteTime;
    }
}
