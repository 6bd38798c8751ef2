/*
 * Builds messages that each carry one element. sendMessage and both local inserts go through send,
 * which checks that the message is new and names exactly one of receiver or group. In a group, it
 * also checks that the sender is a member and isn't muted, then passes the message to
 * ImStore.deliver. History is read newest first from ImStore.messages and stops at the user's
 * clear mark. Receive options are kept per logged-in user in ImStore maps.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Messages: create, send, history, read marks, and how messages are received. */
public class V2TIMMessageManager {
    public static final int V2TIM_RECEIVE_MESSAGE = 0;
    public static final int V2TIM_NOT_RECEIVE_MESSAGE = 1;
    public static final int V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE = 2;
    public static final int V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE_EXCEPT_AT = 3;

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !ImStore.msgListeners.contains(listener)) {
            ImStore.msgListeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        ImStore.msgListeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage msg = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        msg.textElem = new V2TIMTextElem(text);
        return msg;
    }

    /** A text message in a group that mentions the given members. */
    public V2TIMMessage createTextAtMessage(String text, List<String> atUserList) {
        V2TIMMessage msg = createTextMessage(text);
        if (atUserList != null) {
            msg.getGroupAtUserList().addAll(atUserList);
        }
        return msg;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage msg = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        msg.customElem = new V2TIMCustomElem(data, description, extension);
        return msg;
    }

    public V2TIMMessage createFaceMessage(int index, byte[] data) {
        V2TIMMessage msg = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_FACE);
        msg.faceElem = new V2TIMFaceElem(index, data);
        return msg;
    }

    /** A file message: the file at filePath, shown under fileName. */
    public V2TIMMessage createFileMessage(String filePath, String fileName) {
        V2TIMMessage msg = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_FILE);
        msg.fileElem = new V2TIMFileElem(filePath, fileName);
        return msg;
    }

    /**
     * Sends a created message to a user (receiver) or a group (groupID) as the logged-in user and
     * returns its ID. An unknown user or group, a group the sender isn't in, or a mute is an error.
     * onlineUserOnly messages reach listeners but stay out of history and unread counts.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        // priority and offlinePushInfo are ignored here, while the SDK uses them for group message
        // priority and offline push content.
        if (!ImStore.loggedIn(callback)) {
            failed(message);
            return null;
        }
        return send(message, receiver, groupID, ImStore.loginUser, onlineUserOnly, callback);
    }

    /** Stores a message from sender to userID and delivers it: how the logged-in user receives a message from someone else. */
    public String insertC2CMessageToLocalStorage(V2TIMMessage message, String userID, String sender, V2TIMValueCallback<V2TIMMessage> callback) {
        if (!ImStore.loggedIn(callback)) {
            return null;
        }
        // The SDK only writes this message into local storage. This stub sends it through send and
        // ImStore.deliver like any sent message.
        return send(message, userID, null, sender, false, callback);
    }

    /** Stores a message from a member in a group, and delivers it to the group's members. */
    public String insertGroupMessageToLocalStorage(V2TIMMessage message, String groupID, String sender, V2TIMValueCallback<V2TIMMessage> callback) {
        if (!ImStore.loggedIn(callback)) {
            return null;
        }
        return send(message, null, groupID, sender, false, callback);
    }

    private String send(V2TIMMessage message, String receiver, String groupID, String sender, boolean onlineUserOnly,
                        V2TIMValueCallback<V2TIMMessage> callback) {
        if (message == null || message.msgID != null || ImStore.empty(receiver) == ImStore.empty(groupID)) {
            ImStore.error(callback, ImStore.ERR_INVALID_PARAMETERS, "need a new message and either a receiver or a group");
            failed(message);
            return null;
        }
        if (!ImStore.users.containsKey(sender) || ImStore.empty(groupID) && !ImStore.users.containsKey(receiver)) {
            ImStore.error(callback, ImStore.ERR_NOT_FOUND, "user not found: " + (ImStore.users.containsKey(sender) ? receiver : sender));
            failed(message);
            return null;
        }
        if (!ImStore.empty(groupID)) {
            ImStore.Group g = ImStore.groups.get(groupID);
            V2TIMGroupMemberFullInfo m = g == null ? null : g.members.get(sender);
            if (m == null) {
                ImStore.error(callback, g == null ? ImStore.ERR_GROUP_NOT_FOUND : ImStore.ERR_NO_PERMISSION,
                        g == null ? "group not found: " + groupID : sender + " is not a member of group " + groupID);
                failed(message);
                return null;
            }
            if (m.muteUntil > ImStore.now() || g.info.isAllMuted() && m.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER) {
                ImStore.error(callback, ImStore.ERR_MUTED, sender + " is muted in group " + groupID);
                failed(message);
                return null;
            }
        }
        message.sender = sender;
        message.receiver = ImStore.empty(groupID) ? receiver : null;
        message.groupID = ImStore.empty(groupID) ? null : groupID;
        ImStore.deliver(message, onlineUserOnly);
        if (callback instanceof V2TIMSendCallback) {
            ImStore.post(() -> ((V2TIMSendCallback<V2TIMMessage>) callback).onProgress(100));
        }
        ImStore.done(callback, message);
        return message.msgID;
    }

    private static void failed(V2TIMMessage message) {
        if (message != null && message.msgID == null) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
        }
    }

    /** Up to count messages with a user, newest first, older than lastMsg when given. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (!ImStore.loggedIn(callback)) {
            return;
        }
        if (!ImStore.users.containsKey(userID)) {
            ImStore.error(callback, ImStore.ERR_NOT_FOUND, "user not found: " + userID);
            return;
        }
        history(null, userID, count, lastMsg, callback);
    }

    /** Up to count messages of a group, newest first, older than lastMsg when given. */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (ImStore.memberGroup(groupID, callback) != null) {
            history(groupID, null, count, lastMsg, callback);
        }
    }

    private void history(String groupID, String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (count <= 0) {
            ImStore.error(callback, ImStore.ERR_INVALID_PARAMETERS, "count must be positive");
            return;
        }
        if (lastMsg != null && !ImStore.messages.contains(lastMsg)) {
            ImStore.error(callback, ImStore.ERR_NOT_FOUND, "message not found: " + lastMsg.getMsgID());
            return;
        }
        String self = ImStore.loginUser;
        Long clearedSeq = ImStore.cleared.get(self + "/" + (groupID != null ? "group_" + groupID : "c2c_" + userID));
        List<V2TIMMessage> list = new ArrayList<>();
        for (int i = ImStore.messages.size() - 1; i >= 0 && list.size() < count; i--) {
            V2TIMMessage m = ImStore.messages.get(i);
            if (clearedSeq != null && m.seq <= clearedSeq) {
                break;
            }
            if (lastMsg != null && m.seq >= lastMsg.seq) {
                continue;
            }
            boolean match = groupID != null ? groupID.equals(m.groupID)
                    : m.groupID == null && (self.equals(m.sender) && userID.equals(m.receiver) || userID.equals(m.sender) && self.equals(m.receiver));
            if (match) {
                list.add(m);
            }
        }
        ImStore.done(callback, list);
    }

    /** Clears a group's history for the logged-in user: older messages no longer show, the conversation empties. */
    public void clearGroupHistoryMessage(String groupID, V2TIMCallback callback) {
        if (ImStore.memberGroup(groupID, callback) == null) {
            return;
        }
        String self = ImStore.loginUser;
        ImStore.cleared.put(self + "/group_" + groupID, ImStore.seq);
        V2TIMConversation c = ImStore.conversationsOf(self).get("group_" + groupID);
        if (c != null) {
            long before = ImStore.totalUnread(self);
            c.lastMessage = null;
            c.unreadCount = 0;
            ImStore.conversationChanged(c, false, before);
        }
        ImStore.done(callback);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        ImStore.markRead("c2c_" + userID, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        ImStore.markRead("group_" + groupID, callback);
    }

    /** How the logged-in user receives messages from each of the users: 0 normally, 1 not at all, 2 without notice. */
    public void setC2CReceiveMessageOpt(List<String> userIDList, int opt, V2TIMCallback callback) {
        if (!ImStore.loggedIn(callback) || !knownUsers(userIDList, callback)) {
            return;
        }
        if (opt < V2TIM_RECEIVE_MESSAGE || opt > V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE) {
            ImStore.error(callback, ImStore.ERR_INVALID_PARAMETERS, "opt out of range: " + opt);
            return;
        }
        Map<String, Integer> opts = ImStore.c2cOpts.get(ImStore.loginUser);
        if (opts == null) {
            opts = new HashMap<>();
            ImStore.c2cOpts.put(ImStore.loginUser, opts);
        }
        for (String id : userIDList) {
            opts.put(id, opt);
        }
        ImStore.done(callback);
    }

    public void getC2CReceiveMessageOpt(List<String> userIDList, V2TIMValueCallback<List<V2TIMReceiveMessageOptInfo>> callback) {
        if (!ImStore.loggedIn(callback) || !knownUsers(userIDList, callback)) {
            return;
        }
        List<V2TIMReceiveMessageOptInfo> list = new ArrayList<>();
        for (String id : userIDList) {
            V2TIMReceiveMessageOptInfo info = new V2TIMReceiveMessageOptInfo();
            info.userID = id;
            info.c2CReceiveMessageOpt = ImStore.c2cOpt(ImStore.loginUser, id);
            list.add(info);
        }
        ImStore.done(callback, list);
    }

    /** How the logged-in user receives a group's messages: 0 to 3 (3 notifies only mentions). */
    public void setGroupReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        ImStore.Group g = ImStore.memberGroup(groupID, callback);
        if (g == null) {
            return;
        }
        if (opt < V2TIM_RECEIVE_MESSAGE || opt > V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE_EXCEPT_AT) {
            ImStore.error(callback, ImStore.ERR_INVALID_PARAMETERS, "opt out of range: " + opt);
            return;
        }
        g.recvOpts.put(ImStore.loginUser, opt);
        V2TIMConversation c = ImStore.conversationsOf(ImStore.loginUser).get("group_" + groupID);
        if (c != null) {
            ImStore.conversationChanged(c, false, ImStore.totalUnread(ImStore.loginUser));
        }
        ImStore.done(callback);
    }

    /** The logged-in user's option for all messages, with a daily quiet period of duration seconds from the start time. */
    public void setAllReceiveMessageOpt(int opt, int startHour, int startMinute, int startSecond, long duration, V2TIMCallback callback) {
        if (!ImStore.loggedIn(callback)) {
            return;
        }
        if (opt != V2TIM_RECEIVE_MESSAGE && opt != V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE || startHour < 0 || startHour > 23
                || startMinute < 0 || startMinute > 59 || startSecond < 0 || startSecond > 59 || duration < 0) {
            ImStore.error(callback, ImStore.ERR_INVALID_PARAMETERS, "opt or time out of range");
            return;
        }
        V2TIMReceiveMessageOptInfo info = new V2TIMReceiveMessageOptInfo();
        info.userID = ImStore.loginUser;
        info.allReceiveMessageOpt = opt;
        info.startHour = startHour;
        info.startMinute = startMinute;
        info.startSecond = startSecond;
        info.duration = duration;
        ImStore.allOpts.put(ImStore.loginUser, info);
        ImStore.done(callback);
    }

    public void getAllReceiveMessageOpt(V2TIMValueCallback<V2TIMReceiveMessageOptInfo> callback) {
        if (!ImStore.loggedIn(callback)) {
            return;
        }
        V2TIMReceiveMessageOptInfo stored = ImStore.allOpts.get(ImStore.loginUser);
        V2TIMReceiveMessageOptInfo info = new V2TIMReceiveMessageOptInfo();
        info.userID = ImStore.loginUser;
        if (stored != null) {
            info.allReceiveMessageOpt = stored.allReceiveMessageOpt;
            info.startHour = stored.startHour;
            info.startMinute = stored.startMinute;
            info.startSecond = stored.startSecond;
            info.duration = stored.duration;
        }
        ImStore.done(callback, info);
    }

    private static boolean knownUsers(List<String> userIDList, Object callback) {
        if (userIDList == null || userIDList.isEmpty()) {
            ImStore.error(callback, ImStore.ERR_INVALID_PARAMETERS, "userIDList is empty");
            return false;
        }
        for (String id : userIDList) {
            if (!ImStore.users.containsKey(id)) {
                ImStore.error(callback, ImStore.ERR_NOT_FOUND, "user not found: " + id);
                return false;
            }
        }
        return true;
    }
}
