package com.tencent.qcloud.tuicore.push;

/** What an offline push says about its chat: who sent it, the chat type and what a tap does. */
public class OfflinePushExtBusinessInfo {
    private String senderId;
    private String senderNickName;
    private int chatType;
    private int chatAction;

    public String getSenderId() {
        return senderId;
    }

    public String getSenderNickName() {
        return senderNickName;
    }

    /** 1 for a one-to-one chat, 2 for a group. */
    public int getChatType() {
        return chatType;
    }

    /** 1 opens the chat. */
    public int getChatAction() {
        return chatAction;
    }
}
