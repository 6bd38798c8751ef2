package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The in-memory state behind the managers: users, friends, groups, conversations and messages of this process. */
final class ImStore {
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_FOUND = 6020;
    static final int ERR_NO_PERMISSION = 10007;
    static final int ERR_OWNER_CANNOT_QUIT = 10009;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_ALREADY_MEMBER = 10013;
    static final int ERR_MUTED = 10017;
    static final int ERR_GROUP_ID_IN_USE = 10021;

    /** A group: its profile, members by user ID, attributes, members' receive options and join requests. */
    static final class Group {
        final V2TIMGroupInfo info;
        final LinkedHashMap<String, V2TIMGroupMemberFullInfo> members = new LinkedHashMap<>();
        final LinkedHashMap<String, String> attributes = new LinkedHashMap<>();
        final HashMap<String, Integer> recvOpts = new HashMap<>();
        final List<V2TIMGroupApplication> applications = new ArrayList<>();
        boolean applicationsRead;

        Group(V2TIMGroupInfo info) {
            this.info = info;
        }
    }

    static boolean initialized;
    static int loginStatus = V2TIMManager.V2TIM_STATUS_LOGOUT;
    static String loginUser;
    static long seq;
    static final Map<String, V2TIMUserFullInfo> users = new HashMap<>();
    static final Map<String, Group> groups = new LinkedHashMap<>();
    static final Map<String, Map<String, V2TIMFriendInfo>> friends = new HashMap<>();
    static final Map<String, List<V2TIMFriendApplication>> friendApplications = new HashMap<>();
    static final Map<String, Map<String, V2TIMConversation>> conversations = new HashMap<>();
    static final Map<String, Map<String, Integer>> c2cOpts = new HashMap<>();
    static final Map<String, V2TIMReceiveMessageOptInfo> allOpts = new HashMap<>();
    static final List<V2TIMMessage> messages = new ArrayList<>();
    /** Per owner and conversation ("owner/conversationID"), the last message sequence cleared from history. */
    static final Map<String, Long> cleared = new HashMap<>();

    static final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMFriendshipListener> friendListeners = new CopyOnWriteArrayList<>();

    private static Handler mainHandler;

    private ImStore() {
    }

    /** Runs r on the main looper, after the call that asked for it has returned. */
    static void post(Runnable r) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(r);
    }

    static void error(Object cb, int code, String desc) {
        post(() -> {
            if (cb instanceof V2TIMCallback) {
                ((V2TIMCallback) cb).onError(code, desc);
            } else if (cb instanceof V2TIMValueCallback) {
                ((V2TIMValueCallback<?>) cb).onError(code, desc);
            }
        });
    }

    static void done(V2TIMCallback cb) {
        if (cb != null) {
            post(cb::onSuccess);
        }
    }

    static <T> void done(V2TIMValueCallback<T> cb, T value) {
        if (cb != null) {
            post(() -> cb.onSuccess(value));
        }
    }

    /** False, with an error to cb, unless a user is logged in. */
    static boolean loggedIn(Object cb) {
        if (loginUser == null) {
            error(cb, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return false;
        }
        return true;
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The group, or null with an error to cb when it is unknown or the logged-in user is not in it. */
    static Group memberGroup(String groupID, Object cb) {
        if (!loggedIn(cb)) {
            return null;
        }
        Group g = empty(groupID) ? null : groups.get(groupID);
        if (g == null) {
            error(cb, ERR_GROUP_NOT_FOUND, "group not found: " + groupID);
            return null;
        }
        if (!g.members.containsKey(loginUser)) {
            error(cb, ERR_NO_PERMISSION, "not a member of group " + groupID);
            return null;
        }
        return g;
    }

    static int role(Group g, String userID) {
        V2TIMGroupMemberFullInfo m = g.members.get(userID);
        return m == null ? 0 : m.role;
    }

    static boolean isAdmin(Group g, String userID) {
        return role(g, userID) >= V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN;
    }

    /** A copy of a member, with nickname and avatar from the user's profile. */
    static V2TIMGroupMemberFullInfo memberView(V2TIMGroupMemberFullInfo m) {
        V2TIMGroupMemberFullInfo c = m.copy();
        V2TIMUserFullInfo u = users.get(m.userID);
        if (u != null) {
            c.nickName = u.getNickName();
            c.faceUrl = u.getFaceUrl();
        }
        return c;
    }

    static List<V2TIMGroupMemberInfo> memberViews(Group g, List<String> userIDs) {
        List<V2TIMGroupMemberInfo> list = new ArrayList<>();
        for (String id : userIDs) {
            V2TIMGroupMemberFullInfo m = g.members.get(id);
            list.add(memberView(m != null ? m : newMember(id, 0)));
        }
        return list;
    }

    static V2TIMGroupMemberFullInfo newMember(String userID, int role) {
        V2TIMGroupMemberFullInfo m = new V2TIMGroupMemberFullInfo();
        m.userID = userID;
        m.role = role;
        m.joinTime = now();
        return m;
    }

    /** A copy of a group's profile, with the member count and the logged-in user's role, receive option and join time. */
    static V2TIMGroupInfo groupView(Group g) {
        V2TIMGroupInfo c = g.info.copy();
        c.memberCount = g.members.size();
        V2TIMGroupMemberFullInfo self = g.members.get(loginUser);
        if (self != null) {
            c.role = self.role;
            c.joinTime = self.joinTime;
        }
        Integer opt = g.recvOpts.get(loginUser);
        c.recvOpt = opt == null ? 0 : opt;
        return c;
    }

    static Map<String, V2TIMConversation> conversationsOf(String owner) {
        Map<String, V2TIMConversation> map = conversations.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(owner, map);
        }
        return map;
    }

    /** The owner's conversation with a user or in a group, made when missing. */
    static V2TIMConversation conversation(String owner, String userID, String groupID) {
        String id = groupID != null ? "group_" + groupID : "c2c_" + userID;
        Map<String, V2TIMConversation> map = conversationsOf(owner);
        V2TIMConversation c = map.get(id);
        if (c == null) {
            c = new V2TIMConversation();
            c.conversationID = id;
            c.type = groupID != null ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C;
            c.userID = groupID != null ? null : userID;
            c.groupID = groupID;
            c.orderKey = ++seq;
            map.put(id, c);
        }
        return c;
    }

    /** A copy of a conversation with the current name, avatar and receive option. */
    static V2TIMConversation conversationView(String owner, V2TIMConversation c) {
        V2TIMConversation v = c.copy();
        if (c.groupID != null) {
            Group g = groups.get(c.groupID);
            if (g != null) {
                v.showName = empty(g.info.getGroupName()) ? c.groupID : g.info.getGroupName();
                v.faceUrl = g.info.getFaceUrl();
                v.groupType = g.info.getGroupType();
                Integer opt = g.recvOpts.get(owner);
                v.recvOpt = opt == null ? 0 : opt;
            }
        } else {
            V2TIMUserFullInfo u = users.get(c.userID);
            v.showName = u == null || empty(u.getNickName()) ? c.userID : u.getNickName();
            v.faceUrl = u == null ? null : u.getFaceUrl();
            v.recvOpt = c2cOpt(owner, c.userID);
        }
        return v;
    }

    static int c2cOpt(String owner, String userID) {
        Map<String, Integer> opts = c2cOpts.get(owner);
        Integer opt = opts == null ? null : opts.get(userID);
        return opt == null ? 0 : opt;
    }

    static long totalUnread(String owner) {
        long total = 0;
        for (V2TIMConversation c : conversationsOf(owner).values()) {
            total += c.unreadCount;
        }
        return total;
    }

    /** Tells the logged-in user's conversation listeners that c changed (or is new) and, if it moved, the unread total. */
    static void conversationChanged(V2TIMConversation c, boolean isNew, long unreadBefore) {
        List<V2TIMConversation> list = new ArrayList<>();
        list.add(conversationView(loginUser, c));
        long unread = totalUnread(loginUser);
        post(() -> {
            for (V2TIMConversationListener l : conversationListeners) {
                if (isNew) {
                    l.onNewConversation(list);
                } else {
                    l.onConversationChanged(list);
                }
                if (unread != unreadBefore) {
                    l.onTotalUnreadMessageCountChanged(unread);
                }
            }
        });
    }

    /**
     * Stores a message from msg.sender and hands it to each receiver: the other party of a one-to-one
     * message, or every member of the group. Receivers who chose not to receive from the sender get
     * nothing; others get an updated conversation and, apart from the sender, one more unread message.
     * The logged-in user's listeners hear of their own conversation and of each message they receive.
     */
    static void deliver(V2TIMMessage msg, boolean onlineUserOnly) {
        msg.seq = ++seq;
        msg.timestamp = now();
        msg.msgID = msg.sender + "-" + msg.seq + "-" + System.nanoTime();
        V2TIMUserFullInfo u = users.get(msg.sender);
        msg.nickName = u == null ? null : u.getNickName();
        msg.faceUrl = u == null ? null : u.getFaceUrl();
        msg.nameCard = msg.groupID == null ? null : groups.get(msg.groupID).members.get(msg.sender).nameCard;
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        List<String> receivers = new ArrayList<>();
        if (msg.groupID != null) {
            receivers.addAll(groups.get(msg.groupID).members.keySet());
        } else {
            receivers.add(msg.sender);
            if (!msg.receiver.equals(msg.sender)) {
                receivers.add(msg.receiver);
            }
        }
        if (!onlineUserOnly) {
            messages.add(msg);
        }
        for (String owner : receivers) {
            boolean self = owner.equals(msg.sender);
            int opt = msg.groupID != null ? optOf(groups.get(msg.groupID).recvOpts.get(owner)) : c2cOpt(owner, msg.sender);
            if (!self && opt == 1) {
                continue;
            }
            boolean online = owner.equals(loginUser);
            if (!onlineUserOnly) {
                long unreadBefore = totalUnread(owner);
                String peer = msg.groupID != null ? null : (self ? msg.receiver : msg.sender);
                boolean isNew = !conversationsOf(owner).containsKey(msg.groupID != null ? "group_" + msg.groupID : "c2c_" + peer);
                V2TIMConversation c = conversation(owner, peer, msg.groupID);
                c.lastMessage = msg;
                c.orderKey = msg.seq;
                c.markList.remove(V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_HIDE);
                if (!self) {
                    c.unreadCount++;
                }
                if (online) {
                    conversationChanged(c, isNew, unreadBefore);
                }
            }
            if (online && (!self || msg.receiver != null && msg.receiver.equals(msg.sender))) {
                post(() -> {
                    for (V2TIMAdvancedMsgListener l : msgListeners) {
                        l.onRecvNewMessage(msg);
                    }
                });
            }
        }
    }

    static int optOf(Integer opt) {
        return opt == null ? 0 : opt;
    }

    /** Clears the unread count and unread mark of one of the logged-in user's conversations. */
    static void markRead(String conversationID, Object cb) {
        if (!loggedIn(cb)) {
            return;
        }
        V2TIMConversation c = conversationsOf(loginUser).get(conversationID);
        if (c == null) {
            error(cb, ERR_NOT_FOUND, "conversation not found: " + conversationID);
            return;
        }
        long before = totalUnread(loginUser);
        c.unreadCount = 0;
        c.markList.remove(V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_UNREAD);
        conversationChanged(c, false, before);
        if (cb instanceof V2TIMCallback) {
            done((V2TIMCallback) cb);
        }
    }
}
