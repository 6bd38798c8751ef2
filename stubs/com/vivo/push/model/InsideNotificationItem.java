package com.vivo.push.model;

/**
 * Stand-in for a push notification as the push service delivers it: its message id and whether
 * it stays hidden while the app is in the foreground.
 */
public class InsideNotificationItem {
    private long msgId;
    private boolean noShowOnForeground;

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public boolean isNoShowOnForeground() {
        return noShowOnForeground;
    }

    public void setNoShowOnForeground(boolean noShowOnForeground) {
        this.noShowOnForeground = noShowOnForeground;
    }
}
