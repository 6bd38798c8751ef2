package com.tencent.imsdk.v2;

/** Picks conversations by type (0 any), by mark (0 any; hidden ones only when asked for) and by having unread messages. */
public class V2TIMConversationListFilter {
    private int conversationType;
    private long markType;
    private boolean hasUnreadCount;

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public long getMarkType() {
        return markType;
    }

    public void setMarkType(long markType) {
        this.markType = markType;
    }

    public boolean getHasUnreadCount() {
        return hasUnreadCount;
    }

    public void setHasUnreadCount(boolean hasUnreadCount) {
        this.hasUnreadCount = hasUnreadCount;
    }

    boolean matches(V2TIMConversation c) {
        if (conversationType != 0 && c.type != conversationType) {
            return false;
        }
        if (markType != 0 && !c.markList.contains(markType)) {
            return false;
        }
        if (markType != V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_HIDE && c.markList.contains(V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_HIDE)) {
            return false;
        }
        return !hasUnreadCount || c.unreadCount > 0;
    }
}
