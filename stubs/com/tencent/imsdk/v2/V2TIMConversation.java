package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** One conversation of the logged-in user: with a user ("c2c_" + ID) or in a group ("group_" + ID). */
public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;
    public static final long V2TIM_CONVERSATION_MARK_TYPE_STAR = 1L;
    public static final long V2TIM_CONVERSATION_MARK_TYPE_UNREAD = 1L << 1;
    public static final long V2TIM_CONVERSATION_MARK_TYPE_FOLD = 1L << 2;
    public static final long V2TIM_CONVERSATION_MARK_TYPE_HIDE = 1L << 3;

    String conversationID;
    int type;
    String userID;
    String groupID;
    String groupType;
    String showName;
    String faceUrl;
    int unreadCount;
    int recvOpt;
    boolean pinned;
    V2TIMMessage lastMessage;
    long orderKey;
    List<Long> markList = new ArrayList<>();

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getRecvOpt() {
        return recvOpt;
    }

    public boolean isPinned() {
        return pinned;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public long getOrderKey() {
        return orderKey;
    }

    public List<Long> getMarkList() {
        return markList;
    }

    V2TIMConversation copy() {
        V2TIMConversation c = new V2TIMConversation();
        c.conversationID = conversationID;
        c.type = type;
        c.userID = userID;
        c.groupID = groupID;
        c.groupType = groupType;
        c.showName = showName;
        c.faceUrl = faceUrl;
        c.unreadCount = unreadCount;
        c.recvOpt = recvOpt;
        c.pinned = pinned;
        c.lastMessage = lastMessage;
        c.orderKey = orderKey;
        c.markList = new ArrayList<>(markList);
        return c;
    }
}
