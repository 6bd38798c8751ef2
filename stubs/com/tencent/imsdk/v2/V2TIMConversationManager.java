package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** The logged-in user's conversations: pages, filters, unread counts, pins and marks. */
public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !ImStore.conversationListeners.contains(listener)) {
            ImStore.conversationListeners.add(listener);
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        ImStore.conversationListeners.remove(listener);
    }

    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        getConversationListByFilter(new V2TIMConversationListFilter(), nextSeq, count, callback);
    }

    /** A page of the matching conversations, pinned first, then the latest first; nextSeq starts at 0. */
    public void getConversationListByFilter(V2TIMConversationListFilter filter, long nextSeq, int count,
                                            V2TIMValueCallback<V2TIMConversationResult> callback) {
        if (!ImStore.loggedIn(callback)) {
            return;
        }
        if (filter == null || nextSeq < 0 || count <= 0) {
            ImStore.error(callback, ImStore.ERR_INVALID_PARAMETERS, "need a filter, nextSeq >= 0 and count > 0");
            return;
        }
        List<V2TIMConversation> all = sorted(filter);
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(from + count, all.size());
        ImStore.done(callback, new V2TIMConversationResult(to, to >= all.size(), new ArrayList<>(all.subList(from, to))));
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMConversation c = find(conversationID, callback);
        if (c != null) {
            ImStore.done(callback, ImStore.conversationView(ImStore.loginUser, c));
        }
    }

    /** Removes a conversation from the list; its messages stay. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        V2TIMConversation c = find(conversationID, callback);
        if (c == null) {
            return;
        }
        long before = ImStore.totalUnread(ImStore.loginUser);
        ImStore.conversationsOf(ImStore.loginUser).remove(conversationID);
        long after = ImStore.totalUnread(ImStore.loginUser);
        List<String> ids = new ArrayList<>();
        ids.add(conversationID);
        ImStore.done(callback);
        ImStore.post(() -> {
            for (V2TIMConversationListener l : ImStore.conversationListeners) {
                l.onConversationDeleted(ids);
                if (after != before) {
                    l.onTotalUnreadMessageCountChanged(after);
                }
            }
        });
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        V2TIMConversation c = find(conversationID, callback);
        if (c != null) {
            c.pinned = isPinned;
            ImStore.conversationChanged(c, false, ImStore.totalUnread(ImStore.loginUser));
            ImStore.done(callback);
        }
    }

    /** Sets (enable) or clears the mark bits of markType on each conversation; one result each. */
    public void markConversation(List<String> conversationIDList, long markType, boolean enableMark,
                                 V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
        if (!ImStore.loggedIn(callback)) {
            return;
        }
        if (conversationIDList == null || conversationIDList.isEmpty() || markType == 0) {
            ImStore.error(callback, ImStore.ERR_INVALID_PARAMETERS, "need conversations and a mark type");
            return;
        }
        List<V2TIMConversationOperationResult> results = new ArrayList<>();
        for (String id : conversationIDList) {
            V2TIMConversation c = ImStore.conversationsOf(ImStore.loginUser).get(id);
            if (c == null) {
                results.add(new V2TIMConversationOperationResult(id, ImStore.ERR_NOT_FOUND, "conversation not found"));
                continue;
            }
            for (long bit = 1; bit != 0 && bit <= markType; bit <<= 1) {
                if ((markType & bit) != 0) {
                    c.markList.remove(bit);
                    if (enableMark) {
                        c.markList.add(bit);
                    }
                }
            }
            ImStore.conversationChanged(c, false, ImStore.totalUnread(ImStore.loginUser));
            results.add(new V2TIMConversationOperationResult(id, 0, ""));
        }
        ImStore.done(callback, results);
    }

    /** Marks a conversation read; the timestamp and sequence are not needed here, as all of it is read. */
    public void cleanConversationUnreadMessageCount(String conversationID, long cleanTimestamp, long cleanSequence, V2TIMCallback callback) {
        ImStore.markRead(conversationID, callback);
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        if (ImStore.loggedIn(callback)) {
            ImStore.done(callback, ImStore.totalUnread(ImStore.loginUser));
        }
    }

    public void getUnreadMessageCountByFilter(V2TIMConversationListFilter filter, V2TIMValueCallback<Long> callback) {
        if (!ImStore.loggedIn(callback)) {
            return;
        }
        if (filter == null) {
            ImStore.error(callback, ImStore.ERR_INVALID_PARAMETERS, "filter is null");
            return;
        }
        long total = 0;
        for (V2TIMConversation c : sorted(filter)) {
            total += c.getUnreadCount();
        }
        ImStore.done(callback, total);
    }

    private static V2TIMConversation find(String conversationID, Object callback) {
        if (!ImStore.loggedIn(callback)) {
            return null;
        }
        V2TIMConversation c = conversationID == null ? null : ImStore.conversationsOf(ImStore.loginUser).get(conversationID);
        if (c == null) {
            ImStore.error(callback, ImStore.ERR_NOT_FOUND, "conversation not found: " + conversationID);
        }
        return c;
    }

    private static List<V2TIMConversation> sorted(V2TIMConversationListFilter filter) {
        List<V2TIMConversation> list = new ArrayList<>();
        for (V2TIMConversation c : ImStore.conversationsOf(ImStore.loginUser).values()) {
            if (filter.matches(c)) {
                list.add(ImStore.conversationView(ImStore.loginUser, c));
            }
        }
        list.sort((a, b) -> a.pinned != b.pinned ? (a.pinned ? -1 : 1) : Long.compare(b.orderKey, a.orderKey));
        return list;
    }
}
