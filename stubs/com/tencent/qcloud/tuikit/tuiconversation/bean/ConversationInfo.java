package com.tencent.qcloud.tuikit.tuiconversation.bean;

import com.tencent.imsdk.v2.V2TIMConversation;

import java.util.List;

/** One row of the conversation list, read from the IM SDK's conversation. */
public class ConversationInfo {
    private final V2TIMConversation conversation;

    public ConversationInfo(V2TIMConversation conversation) {
        this.conversation = conversation;
    }

    public V2TIMConversation getConversation() {
        return conversation;
    }

    public String getConversationId() {
        return conversation.getConversationID();
    }

    public boolean isGroup() {
        return conversation.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    /** The user or group the conversation is with. */
    public String getId() {
        return isGroup() ? conversation.getGroupID() : conversation.getUserID();
    }

    public String getGroupType() {
        return conversation.getGroupType();
    }

    public String getTitle() {
        return conversation.getShowName();
    }

    public String getIconPath() {
        return conversation.getFaceUrl();
    }

    public int getUnRead() {
        return conversation.getUnreadCount();
    }

    public boolean isTop() {
        return conversation.isPinned();
    }

    public long getOrderKey() {
        return conversation.getOrderKey();
    }

    /** Whether the conversation is folded away under the folded-conversations row. */
    public boolean isMarkFold() {
        List<Long> marks = conversation.getMarkList();
        return marks != null && marks.contains(V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_FOLD);
    }
}
