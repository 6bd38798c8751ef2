package com.tencent.imsdk.v2;

/** How messages from one user, or all messages, are received, with the quiet period of the latter. */
public class V2TIMReceiveMessageOptInfo {
    String userID;
    int c2CReceiveMessageOpt;
    int allReceiveMessageOpt;
    int startHour;
    int startMinute;
    int startSecond;
    long duration;

    public String getUserID() {
        return userID;
    }

    public int getC2CReceiveMessageOpt() {
        return c2CReceiveMessageOpt;
    }

    public int getAllReceiveMessageOpt() {
        return allReceiveMessageOpt;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getStartSecond() {
        return startSecond;
    }

    /** Length of the quiet period in seconds, from the start time. */
    public long getDuration() {
        return duration;
    }
}
