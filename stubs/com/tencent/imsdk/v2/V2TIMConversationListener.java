package com.tencent.imsdk.v2;

import java.util.List;

/** Conversation list events of the logged-in user. */
public abstract class V2TIMConversationListener {
    public void onSyncServerStart() {
    }

    public void onSyncServerFinish() {
    }

    public void onSyncServerFailed() {
    }

    public void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }

    public void onConversationDeleted(List<String> conversationIDList) {
    }

    public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
    }
}
