/*
 * Serves login, profile and group lifecycle calls from the in-process ImStore, with no server
 * behind it. Profile and group calls check their arguments, change ImStore's maps, answer through
 * ImStore.done or ImStore.error, and then post listener events. login fails until initSDK has run.
 */
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry point: start, login state, profiles, group lifecycle and the other managers. All state is
 * kept in this process (see ImStore); every answer comes on the main looper.
 */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;
    public static final String GROUP_TYPE_WORK = "Work";
    public static final String GROUP_TYPE_PUBLIC = "Public";
    public static final String GROUP_TYPE_MEETING = "Meeting";
    public static final String GROUP_TYPE_AVCHATROOM = "AVChatRoom";

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();
    private static final V2TIMFriendshipManager FRIENDSHIP_MANAGER = new V2TIMFriendshipManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static int groupCount;
    private final Map<String, Object> buildInfo = new HashMap<>();

    V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return FRIENDSHIP_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    /** Starts the SDK; the IM listeners hear it connect. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        // config is never read here, while the SDK takes its log level and log listener from it.
        // The connect events fire only on the first successful call, and no network is involved.
        if (context == null || sdkAppID <= 0) {
            return false;
        }
        if (!ImStore.initialized) {
            ImStore.initialized = true;
            ImStore.post(() -> {
                for (V2TIMSDKListener l : ImStore.sdkListeners) {
                    l.onConnecting();
                    l.onConnectSuccess();
                }
            });
        }
        return true;
    }

    public void unInitSDK() {
        ImStore.initialized = false;
        ImStore.loginUser = null;
        ImStore.loginStatus = V2TIM_STATUS_LOGOUT;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !ImStore.sdkListeners.contains(listener)) {
            ImStore.sdkListeners.add(listener);
        }
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        ImStore.sdkListeners.remove(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !ImStore.groupListeners.contains(listener)) {
            ImStore.groupListeners.add(listener);
        }
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        ImStore.groupListeners.remove(listener);
    }

    /**
     * Logs userID in (a user seen for the first time gets an empty profile); the signature is
     * not checked here, as there is no server to hold the key. Conversation listeners then hear a sync.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!ImStore.initialized) {
            ImStore.error(callback, ImStore.ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
            return;
        }
        if (ImStore.empty(userID) || ImStore.empty(userSig)) {
            ImStore.error(callback, ImStore.ERR_INVALID_PARAMETERS, "userID or userSig is empty");
            return;
        }
        ImStore.loginStatus = V2TIM_STATUS_LOGINING;
        ImStore.post(() -> {
            if (!ImStore.users.containsKey(userID)) {
                V2TIMUserFullInfo info = new V2TIMUserFullInfo();
                info.userID = userID;
                ImStore.users.put(userID, info);
            }
            ImStore.loginUser = userID;
            ImStore.loginStatus = V2TIM_STATUS_LOGINED;
            if (callback != null) {
                callback.onSuccess();
            }
            for (V2TIMConversationListener l : ImStore.conversationListeners) {
                l.onSyncServerStart();
                l.onSyncServerFinish();
            }
        });
    }

    public void logout(V2TIMCallback callback) {
        ImStore.loginUser = null;
        ImStore.loginStatus = V2TIM_STATUS_LOGOUT;
        ImStore.done(callback);
    }

    public int getLoginStatus() {
        return ImStore.loginStatus;
    }

    public String getLoginUser() {
        return ImStore.loginUser;
    }

    /** Profiles of known users; an unknown ID is an error. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (!ImStore.loggedIn(callback)) {
            return;
        }
        if (userIDList == null || userIDList.isEmpty()) {
            ImStore.error(callback, ImStore.ERR_INVALID_PARAMETERS, "userIDList is empty");
            return;
        }
        List<V2TIMUserFullInfo> list = new ArrayList<>();
        for (String id : userIDList) {
            V2TIMUserFullInfo info = ImStore.users.get(id);
            if (info == null) {
                ImStore.error(callback, ImStore.ERR_NOT_FOUND, "user not found: " + id);
                return;
            }
            list.add(info.copy());
        }
        ImStore.done(callback, list);
    }

    /** Applies the fields set on info to the logged-in user's profile; IM listeners hear the new profile. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (!ImStore.loggedIn(callback)) {
            return;
        }
        if (info == null) {
            ImStore.error(callback, ImStore.ERR_INVALID_PARAMETERS, "info is null");
            return;
        }
        if (info.getAllowType() < 0 || info.getAllowType() > 2 || info.getGender() < 0 || info.getGender() > 2) {
            ImStore.error(callback, ImStore.ERR_INVALID_PARAMETERS, "allowType or gender out of range");
            return;
        }
        V2TIMUserFullInfo self = ImStore.users.get(ImStore.loginUser);
        self.apply(info);
        V2TIMUserFullInfo updated = self.copy();
        ImStore.done(callback);
        ImStore.post(() -> {
            for (V2TIMSDKListener l : ImStore.sdkListeners) {
                l.onSelfInfoUpdated(updated);
            }
        });
    }

    /** Only "setBuildInfo" (a JSON text of the device's build) is known; it is kept. */
    public void callExperimentalAPI(String api, Object param, V2TIMValueCallback<Object> callback) {
        if ("setBuildInfo".equals(api) && param instanceof String) {
            buildInfo.put(api, param);
            ImStore.done(callback, null);
        } else {
            ImStore.error(callback, ImStore.ERR_INVALID_PARAMETERS, "unsupported api: " + api);
        }
    }

    /** Creates a group owned by the logged-in user; a null ID gets a new one. */
    public void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupType(groupType);
        info.setGroupID(groupID);
        info.setGroupName(groupName);
        createGroup(info, null, callback);
    }

    void createGroup(V2TIMGroupInfo info, List<V2TIMCreateGroupMemberInfo> memberList, V2TIMValueCallback<String> callback) {
        if (!ImStore.loggedIn(callback)) {
            return;
        }
        String type = info.getGroupType();
        if (!GROUP_TYPE_WORK.equals(type) && !GROUP_TYPE_PUBLIC.equals(type) && !GROUP_TYPE_MEETING.equals(type)
                && !GROUP_TYPE_AVCHATROOM.equals(type)) {
            ImStore.error(callback, ImStore.ERR_INVALID_PARAMETERS, "unknown group type: " + type);
            return;
        }
        String id = info.getGroupID();
        if (ImStore.empty(id)) {
            do {
                // In the SDK, a server assigns the missing ID. Here, IDs are numbered from a
                // static counter, and any ID already in use is skipped.
                id = "@TGS#" + (++groupCount);
            } while (ImStore.groups.containsKey(id));
        } else if (ImStore.groups.containsKey(id)) {
            ImStore.error(callback, ImStore.ERR_GROUP_ID_IN_USE, "group ID in use: " + id);
            return;
        }
        if (memberList != null) {
            for (V2TIMCreateGroupMemberInfo m : memberList) {
                if (!ImStore.users.containsKey(m.getUserID())) {
                    ImStore.error(callback, ImStore.ERR_NOT_FOUND, "user not found: " + m.getUserID());
                    return;
                }
            }
        }
        V2TIMGroupInfo stored = info.copy();
        stored.setGroupID(id);
        stored.owner = ImStore.loginUser;
        stored.createTime = ImStore.now();
        if ((info.modified & V2TIMGroupInfo.ADD_OPT) == 0) {
            stored.setGroupAddOpt(GROUP_TYPE_WORK.equals(type) ? V2TIMGroupInfo.V2TIM_GROUP_ADD_FORBID
                    : GROUP_TYPE_PUBLIC.equals(type) ? V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH : V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY);
        }
        ImStore.Group g = new ImStore.Group(stored);
        g.members.put(ImStore.loginUser, ImStore.newMember(ImStore.loginUser, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER));
        if (memberList != null) {
            for (V2TIMCreateGroupMemberInfo m : memberList) {
                if (!g.members.containsKey(m.getUserID())) {
                    int role = m.getRole() == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN ? m.getRole()
                            : V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
                    g.members.put(m.getUserID(), ImStore.newMember(m.getUserID(), role));
                }
            }
        }
        ImStore.groups.put(id, g);
        for (String member : g.members.keySet()) {
            ImStore.conversation(member, null, id);
        }
        String groupId = id;
        ImStore.done(callback, groupId);
        ImStore.post(() -> {
            for (V2TIMGroupListener l : ImStore.groupListeners) {
                l.onGroupCreated(groupId);
            }
        });
    }

    /** Joins as the group's add option allows: at once, by a request to its admins, or not at all. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (!ImStore.loggedIn(callback)) {
            return;
        }
        ImStore.Group g = ImStore.empty(groupID) ? null : ImStore.groups.get(groupID);
        if (g == null) {
            ImStore.error(callback, ImStore.ERR_GROUP_NOT_FOUND, "group not found: " + groupID);
            return;
        }
        String self = ImStore.loginUser;
        if (g.members.containsKey(self)) {
            ImStore.error(callback, ImStore.ERR_ALREADY_MEMBER, "already a member of group " + groupID);
            return;
        }
        int opt = g.info.getGroupAddOpt();
        if (opt == V2TIMGroupInfo.V2TIM_GROUP_ADD_FORBID) {
            ImStore.error(callback, ImStore.ERR_NO_PERMISSION, "group " + groupID + " can't be joined");
        } else if (opt == V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH) {
            for (V2TIMGroupApplication a : g.applications) {
                if (a.fromUser.equals(self) && a.handleStatus == V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED) {
                    g.applications.remove(a);
                    break;
                }
            }
            V2TIMGroupApplication a = new V2TIMGroupApplication();
            V2TIMUserFullInfo u = ImStore.users.get(self);
            a.groupID = groupID;
            a.fromUser = self;
            a.fromUserNickName = u.getNickName();
            a.fromUserFaceUrl = u.getFaceUrl();
            a.toUser = g.info.owner;
            a.requestMsg = message;
            a.addTime = ImStore.now();
            g.applications.add(a);
            g.applicationsRead = false;
            ImStore.done(callback);
        } else {
            GROUP_MANAGER.addMembers(g, java.util.Collections.singletonList(self), null);
            ImStore.done(callback);
        }
    }

    /** Leaves a group; its owner can't. */
    public void quitGroup(String groupID, V2TIMCallback callback) {
        ImStore.Group g = ImStore.memberGroup(groupID, callback);
        if (g == null) {
            return;
        }
        String self = ImStore.loginUser;
        if (self.equals(g.info.owner)) {
            ImStore.error(callback, ImStore.ERR_OWNER_CANNOT_QUIT, "the owner can't quit group " + groupID);
            return;
        }
        V2TIMGroupMemberInfo member = ImStore.memberView(g.members.remove(self));
        ImStore.done(callback);
        ImStore.post(() -> {
            for (V2TIMGroupListener l : ImStore.groupListeners) {
                l.onMemberLeave(groupID, member);
            }
        });
    }

    /** Dismisses a group; only its owner can. */
    public void dismissGroup(String groupID, V2TIMCallback callback) {
        ImStore.Group g = ImStore.memberGroup(groupID, callback);
        if (g == null) {
            return;
        }
        if (!ImStore.loginUser.equals(g.info.owner)) {
            ImStore.error(callback, ImStore.ERR_NO_PERMISSION, "only the owner can dismiss group " + groupID);
            return;
        }
        V2TIMGroupMemberInfo op = ImStore.memberView(g.members.get(ImStore.loginUser));
        ImStore.groups.remove(groupID);
        ImStore.done(callback);
        ImStore.post(() -> {
            for (V2TIMGroupListener l : ImStore.groupListeners) {
                l.onGroupDismissed(groupID, op);
            }
        });
    }
}
