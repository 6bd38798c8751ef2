package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The logged-in user's friends and friend requests; adding follows the other user's allow type. */
public class V2TIMFriendshipManager {
    public static final int V2TIM_FRIEND_TYPE_SINGLE = 1;
    public static final int V2TIM_FRIEND_TYPE_BOTH = 2;
    public static final int V2TIM_FRIEND_ACCEPT_AGREE = 0;
    public static final int V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD = 1;
    static final int ERR_ALREADY_FRIEND = 30515;
    static final int ERR_DENY_ANY = 30516;
    static final int ERR_PENDING = 30539;

    V2TIMFriendshipManager() {
    }

    public void addFriendListener(V2TIMFriendshipListener listener) {
        if (listener != null && !ImStore.friendListeners.contains(listener)) {
            ImStore.friendListeners.add(listener);
        }
    }

    public void removeFriendListener(V2TIMFriendshipListener listener) {
        ImStore.friendListeners.remove(listener);
    }

    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        if (!ImStore.loggedIn(callback)) {
            return;
        }
        List<V2TIMFriendInfo> list = new ArrayList<>();
        for (V2TIMFriendInfo f : friendsOf(ImStore.loginUser).values()) {
            list.add(view(f));
        }
        ImStore.done(callback, list);
    }

    /**
     * Adds a user: one who allows anyone becomes a friend at once, one who asks for confirmation gets
     * a request (result ERR_PENDING), one who denies all refuses (ERR_DENY_ANY).
     */
    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        if (!ImStore.loggedIn(callback)) {
            return;
        }
        String self = ImStore.loginUser;
        String id = application == null ? null : application.getUserID();
        V2TIMUserFullInfo other = id == null ? null : ImStore.users.get(id);
        if (other == null || id.equals(self)) {
            ImStore.error(callback, other == null ? ImStore.ERR_NOT_FOUND : ImStore.ERR_INVALID_PARAMETERS,
                    other == null ? "user not found: " + id : "can't add oneself");
            return;
        }
        if (friendsOf(self).containsKey(id)) {
            ImStore.done(callback, new V2TIMFriendOperationResult(id, ERR_ALREADY_FRIEND, "already a friend"));
            return;
        }
        if (other.getAllowType() == V2TIMUserFullInfo.V2TIM_FRIEND_DENY_ANY) {
            ImStore.done(callback, new V2TIMFriendOperationResult(id, ERR_DENY_ANY, id + " accepts no friend requests"));
            return;
        }
        if (other.getAllowType() == V2TIMUserFullInfo.V2TIM_FRIEND_ALLOW_ANY) {
            befriend(self, id, application.getFriendRemark());
            befriend(id, self, null);
            ImStore.done(callback, new V2TIMFriendOperationResult(id, 0, ""));
            return;
        }
        removeApplications(self, id);
        removeApplications(id, self);
        applicationsOf(self).add(application(id, self, V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_SEND_OUT, application));
        applicationsOf(id).add(application(self, id, V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN, application));
        ImStore.done(callback, new V2TIMFriendOperationResult(id, ERR_PENDING, "waiting for " + id + " to confirm"));
    }

    /** Ends friendships: on both sides (V2TIM_FRIEND_TYPE_BOTH) or only on one's own. */
    public void deleteFromFriendList(List<String> userIDList, int deleteType, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        if (!ImStore.loggedIn(callback)) {
            return;
        }
        if (userIDList == null || userIDList.isEmpty()) {
            ImStore.error(callback, ImStore.ERR_INVALID_PARAMETERS, "userIDList is empty");
            return;
        }
        String self = ImStore.loginUser;
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        List<String> deleted = new ArrayList<>();
        for (String id : userIDList) {
            if (friendsOf(self).remove(id) != null) {
                if (deleteType == V2TIM_FRIEND_TYPE_BOTH) {
                    friendsOf(id).remove(self);
                }
                deleted.add(id);
                results.add(new V2TIMFriendOperationResult(id, 0, ""));
            } else {
                results.add(new V2TIMFriendOperationResult(id, ImStore.ERR_NOT_FOUND, "not a friend"));
            }
        }
        ImStore.done(callback, results);
        if (!deleted.isEmpty()) {
            ImStore.post(() -> {
                for (V2TIMFriendshipListener l : ImStore.friendListeners) {
                    l.onFriendListDeleted(deleted);
                }
            });
        }
    }

    /** The logged-in user's requests, received and sent; unreadCount counts the received ones not yet read. */
    public void getFriendApplicationList(V2TIMValueCallback<V2TIMFriendApplicationResult> callback) {
        if (!ImStore.loggedIn(callback)) {
            return;
        }
        int unread = 0;
        for (V2TIMFriendApplication a : applicationsOf(ImStore.loginUser)) {
            if (a.type == V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN && !a.read) {
                unread++;
            }
        }
        ImStore.done(callback, new V2TIMFriendApplicationResult(unread, new ArrayList<>(applicationsOf(ImStore.loginUser))));
    }

    public void acceptFriendApplication(V2TIMFriendApplication application, int responseType, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        if (!received(application, callback)) {
            return;
        }
        String self = ImStore.loginUser;
        String id = application.getUserID();
        removeApplications(self, id);
        removeApplications(id, self);
        befriend(self, id, null);
        befriend(id, self, null);
        ImStore.done(callback, new V2TIMFriendOperationResult(id, 0, ""));
        applicationsDeleted(id);
    }

    public void refuseFriendApplication(V2TIMFriendApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        if (!received(application, callback)) {
            return;
        }
        String id = application.getUserID();
        removeApplications(ImStore.loginUser, id);
        removeApplications(id, ImStore.loginUser);
        ImStore.done(callback, new V2TIMFriendOperationResult(id, 0, ""));
        applicationsDeleted(id);
    }

    public void setFriendApplicationRead(V2TIMCallback callback) {
        if (!ImStore.loggedIn(callback)) {
            return;
        }
        for (V2TIMFriendApplication a : applicationsOf(ImStore.loginUser)) {
            a.read = true;
        }
        ImStore.done(callback);
        ImStore.post(() -> {
            for (V2TIMFriendshipListener l : ImStore.friendListeners) {
                l.onFriendApplicationListRead();
            }
        });
    }

    private static boolean received(V2TIMFriendApplication application, Object callback) {
        if (!ImStore.loggedIn(callback)) {
            return false;
        }
        if (application == null || application.type != V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN
                || !applicationsOf(ImStore.loginUser).contains(application)) {
            ImStore.error(callback, ImStore.ERR_NOT_FOUND, "no such friend request");
            return false;
        }
        return true;
    }

    private static void applicationsDeleted(String userID) {
        List<String> ids = new ArrayList<>();
        ids.add(userID);
        ImStore.post(() -> {
            for (V2TIMFriendshipListener l : ImStore.friendListeners) {
                l.onFriendApplicationListDeleted(ids);
            }
        });
    }

    private static Map<String, V2TIMFriendInfo> friendsOf(String owner) {
        Map<String, V2TIMFriendInfo> map = ImStore.friends.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            ImStore.friends.put(owner, map);
        }
        return map;
    }

    private static List<V2TIMFriendApplication> applicationsOf(String owner) {
        List<V2TIMFriendApplication> list = ImStore.friendApplications.get(owner);
        if (list == null) {
            list = new ArrayList<>();
            ImStore.friendApplications.put(owner, list);
        }
        return list;
    }

    private static void removeApplications(String owner, String userID) {
        for (Iterator<V2TIMFriendApplication> it = applicationsOf(owner).iterator(); it.hasNext(); ) {
            if (it.next().userID.equals(userID)) {
                it.remove();
            }
        }
    }

    /** Puts friend into owner's list; the logged-in owner's listeners hear of it. */
    private static void befriend(String owner, String friend, String remark) {
        V2TIMFriendInfo f = new V2TIMFriendInfo();
        f.userID = friend;
        f.friendRemark = remark;
        friendsOf(owner).put(friend, f);
        if (owner.equals(ImStore.loginUser)) {
            List<V2TIMFriendInfo> added = new ArrayList<>();
            added.add(view(f));
            ImStore.post(() -> {
                for (V2TIMFriendshipListener l : ImStore.friendListeners) {
                    l.onFriendListAdded(added);
                }
            });
        }
    }

    /** A request as owner sees it; userID is the other party. */
    private static V2TIMFriendApplication application(String userID, String owner, int type, V2TIMFriendAddApplication request) {
        V2TIMUserFullInfo u = ImStore.users.get(userID);
        V2TIMFriendApplication a = new V2TIMFriendApplication();
        a.userID = userID;
        a.nickname = u.getNickName();
        a.faceUrl = u.getFaceUrl();
        a.addWording = request.getAddWording();
        a.addSource = request.getAddSource();
        a.addTime = ImStore.now();
        a.type = type;
        if (type == V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN && owner.equals(ImStore.loginUser)) {
            List<V2TIMFriendApplication> added = new ArrayList<>();
            added.add(a);
            ImStore.post(() -> {
                for (V2TIMFriendshipListener l : ImStore.friendListeners) {
                    l.onFriendApplicationListAdded(added);
                }
            });
        }
        return a;
    }

    private static V2TIMFriendInfo view(V2TIMFriendInfo f) {
        V2TIMFriendInfo v = new V2TIMFriendInfo();
        v.userID = f.userID;
        v.friendRemark = f.friendRemark;
        V2TIMUserFullInfo u = ImStore.users.get(f.userID);
        v.userProfile = u == null ? null : u.copy();
        return v;
    }
}
