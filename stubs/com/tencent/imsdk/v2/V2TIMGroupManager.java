/*
 * Every call here reads and changes the in-memory ImStore instead of sending a request to the IM
 * server as the SDK does.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Groups: profiles, attributes, members and their roles, mute, invite and kick, join requests. */
public class V2TIMGroupManager {
    private static final int PAGE = 100;

    V2TIMGroupManager() {
    }

    public void createGroup(V2TIMGroupInfo info, List<V2TIMCreateGroupMemberInfo> memberList, V2TIMValueCallback<String> callback) {
        if (info == null) {
            ImStore.error(callback, ImStore.ERR_INVALID_PARAMETERS, "info is null");
            return;
        }
        V2TIMManager.getInstance().createGroup(info, memberList, callback);
    }

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        if (!ImStore.loggedIn(callback)) {
            return;
        }
        List<V2TIMGroupInfo> list = new ArrayList<>();
        for (ImStore.Group g : ImStore.groups.values()) {
            if (g.members.containsKey(ImStore.loginUser)) {
                list.add(ImStore.groupView(g));
            }
        }
        ImStore.done(callback, list);
    }

    /** One result a group: its profile, or an error code for an unknown group. */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        if (!ImStore.loggedIn(callback)) {
            return;
        }
        if (groupIDList == null || groupIDList.isEmpty()) {
            ImStore.error(callback, ImStore.ERR_INVALID_PARAMETERS, "groupIDList is empty");
            return;
        }
        List<V2TIMGroupInfoResult> list = new ArrayList<>();
        for (String id : groupIDList) {
            ImStore.Group g = id == null ? null : ImStore.groups.get(id);
            list.add(g == null ? new V2TIMGroupInfoResult(ImStore.ERR_GROUP_NOT_FOUND, "group not found: " + id, null)
                    : new V2TIMGroupInfoResult(0, "", ImStore.groupView(g)));
        }
        ImStore.done(callback, list);
    }

    /** Applies the fields set on info (name, notice, introduction, avatar, mute all, add option, custom); owner and admins only. */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        ImStore.Group g = ImStore.memberGroup(info == null ? null : info.getGroupID(), callback);
        if (g == null) {
            return;
        }
        if (!ImStore.isAdmin(g, ImStore.loginUser)) {
            ImStore.error(callback, ImStore.ERR_NO_PERMISSION, "only the owner or an admin can change the group");
            return;
        }
        if ((info.modified & V2TIMGroupInfo.ADD_OPT) != 0 && (info.getGroupAddOpt() < 0 || info.getGroupAddOpt() > 2)) {
            ImStore.error(callback, ImStore.ERR_INVALID_PARAMETERS, "add option out of range");
            return;
        }
        V2TIMGroupInfo s = g.info;
        int m = info.modified;
        List<V2TIMGroupChangeInfo> changes = new ArrayList<>();
        if ((m & V2TIMGroupInfo.NAME) != 0) {
            s.setGroupName(info.getGroupName());
            changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NAME, null, info.getGroupName(), false));
        }
        if ((m & V2TIMGroupInfo.NOTIFICATION) != 0) {
            s.setNotification(info.getNotification());
            changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION, null, info.getNotification(), false));
        }
        if ((m & V2TIMGroupInfo.INTRODUCTION) != 0) {
            s.setIntroduction(info.getIntroduction());
            changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_INTRODUCTION, null, info.getIntroduction(), false));
        }
        if ((m & V2TIMGroupInfo.FACE) != 0) {
            s.setFaceUrl(info.getFaceUrl());
            changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_FACE_URL, null, info.getFaceUrl(), false));
        }
        if ((m & V2TIMGroupInfo.MUTED) != 0) {
            s.setAllMuted(info.isAllMuted());
            changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_SHUT_UP_ALL, null, null, info.isAllMuted()));
        }
        if ((m & V2TIMGroupInfo.ADD_OPT) != 0) {
            s.setGroupAddOpt(info.getGroupAddOpt());
            changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_GROUP_ADD_OPT, null, String.valueOf(info.getGroupAddOpt()), false));
        }
        if ((m & V2TIMGroupInfo.CUSTOM) != 0 && info.getCustomInfo() != null) {
            for (Map.Entry<String, byte[]> e : info.getCustomInfo().entrySet()) {
                s.getCustomInfo().put(e.getKey(), e.getValue());
                changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_CUSTOM, e.getKey(),
                        e.getValue() == null ? null : new String(e.getValue()), false));
            }
        }
        String groupID = s.getGroupID();
        ImStore.done(callback);
        ImStore.post(() -> {
            for (V2TIMGroupListener l : ImStore.groupListeners) {
                l.onGroupInfoChanged(groupID, changes);
            }
        });
    }

    /** Adds or replaces attributes; any member may. */
    public void setGroupAttributes(String groupID, HashMap<String, String> attributes, V2TIMCallback callback) {
        ImStore.Group g = ImStore.memberGroup(groupID, callback);
        if (g == null) {
            return;
        }
        if (attributes == null || attributes.isEmpty()) {
            ImStore.error(callback, ImStore.ERR_INVALID_PARAMETERS, "attributes are empty");
            return;
        }
        g.attributes.putAll(attributes);
        attributesChanged(g, callback);
    }

    /** Deletes the named attributes, or all of them when keys is null or empty. */
    public void deleteGroupAttributes(String groupID, List<String> keys, V2TIMCallback callback) {
        ImStore.Group g = ImStore.memberGroup(groupID, callback);
        if (g == null) {
            return;
        }
        if (keys == null || keys.isEmpty()) {
            g.attributes.clear();
        } else {
            g.attributes.keySet().removeAll(keys);
        }
        attributesChanged(g, callback);
    }

    /** The named attributes that exist, or all of them when keys is null or empty. */
    public void getGroupAttributes(String groupID, List<String> keys, V2TIMValueCallback<Map<String, String>> callback) {
        ImStore.Group g = ImStore.memberGroup(groupID, callback);
        if (g == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, String> e : g.attributes.entrySet()) {
            if (keys == null || keys.isEmpty() || keys.contains(e.getKey())) {
                map.put(e.getKey(), e.getValue());
            }
        }
        ImStore.done(callback, map);
    }

    private void attributesChanged(ImStore.Group g, V2TIMCallback callback) {
        String groupID = g.info.getGroupID();
        Map<String, String> all = new HashMap<>(g.attributes);
        ImStore.done(callback);
        ImStore.post(() -> {
            for (V2TIMGroupListener l : ImStore.groupListeners) {
                l.onGroupAttributeChanged(groupID, all);
            }
        });
    }

    /**
     * Members a page at a time, picked by role: 0 all, 1 the owner, 2 admins, 4 ordinary members.
     * nextSeq starts at 0; a result's nextSeq of 0 means no more pages.
     */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        ImStore.Group g = ImStore.memberGroup(groupID, callback);
        if (g == null) {
            return;
        }
        if (nextSeq < 0) {
            ImStore.error(callback, ImStore.ERR_INVALID_PARAMETERS, "nextSeq is negative");
            return;
        }
        List<V2TIMGroupMemberFullInfo> matching = new ArrayList<>();
        for (V2TIMGroupMemberFullInfo m : g.members.values()) {
            boolean pick = filter == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL
                    || filter == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_OWNER && m.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER
                    || filter == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ADMIN && m.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN
                    || filter == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_COMMON && m.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
            if (pick) {
                matching.add(ImStore.memberView(m));
            }
        }
        int from = (int) Math.min(nextSeq, matching.size());
        int to = Math.min(from + PAGE, matching.size());
        ImStore.done(callback, new V2TIMGroupMemberInfoResult(to < matching.size() ? to : 0, new ArrayList<>(matching.subList(from, to))));
    }

    /** The named users that are members of the group; others are left out. */
    public void getGroupMembersInfo(String groupID, List<String> memberList, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        ImStore.Group g = ImStore.memberGroup(groupID, callback);
        if (g == null) {
            return;
        }
        if (memberList == null || memberList.isEmpty()) {
            ImStore.error(callback, ImStore.ERR_INVALID_PARAMETERS, "memberList is empty");
            return;
        }
        List<V2TIMGroupMemberFullInfo> list = new ArrayList<>();
        for (String id : memberList) {
            V2TIMGroupMemberFullInfo m = g.members.get(id);
            if (m != null) {
                list.add(ImStore.memberView(m));
            }
        }
        ImStore.done(callback, list);
    }

    /** Sets a member's name card and custom fields: one's own, or anyone's for the owner and admins. */
    public void setGroupMemberInfo(String groupID, V2TIMGroupMemberFullInfo info, V2TIMCallback callback) {
        ImStore.Group g = ImStore.memberGroup(groupID, callback);
        if (g == null) {
            return;
        }
        V2TIMGroupMemberFullInfo m = info == null ? null : g.members.get(info.getUserID());
        if (m == null) {
            ImStore.error(callback, ImStore.ERR_NOT_FOUND, "not a member of group " + groupID);
            return;
        }
        if (!m.userID.equals(ImStore.loginUser) && !ImStore.isAdmin(g, ImStore.loginUser)) {
            ImStore.error(callback, ImStore.ERR_NO_PERMISSION, "only the owner or an admin can change other members");
            return;
        }
        if ((info.modified & 1) != 0) {
            m.nameCard = info.getNameCard();
        }
        if ((info.modified & 2) != 0 && info.getCustomInfo() != null) {
            m.customInfo.putAll(info.getCustomInfo());
        }
        ImStore.done(callback);
    }

    /** Mutes a member for seconds (0 lifts it); the owner and admins may mute those below them. */
    public void muteGroupMember(String groupID, String userID, int seconds, V2TIMCallback callback) {
        ImStore.Group g = ImStore.memberGroup(groupID, callback);
        if (g == null) {
            return;
        }
        V2TIMGroupMemberFullInfo m = g.members.get(userID);
        if (m == null || seconds < 0) {
            ImStore.error(callback, m == null ? ImStore.ERR_NOT_FOUND : ImStore.ERR_INVALID_PARAMETERS,
                    m == null ? "not a member of group " + groupID + ": " + userID : "seconds is negative");
            return;
        }
        if (!ImStore.isAdmin(g, ImStore.loginUser) || ImStore.role(g, ImStore.loginUser) <= m.role) {
            ImStore.error(callback, ImStore.ERR_NO_PERMISSION, "no permission to mute " + userID);
            return;
        }
        m.muteUntil = seconds == 0 ? 0 : ImStore.now() + seconds;
        List<V2TIMGroupMemberChangeInfo> changes = new ArrayList<>();
        changes.add(new V2TIMGroupMemberChangeInfo(userID, seconds));
        ImStore.done(callback);
        ImStore.post(() -> {
            for (V2TIMGroupListener l : ImStore.groupListeners) {
                l.onMemberInfoChanged(groupID, changes);
            }
        });
    }

    /** Makes a member an admin or an ordinary member again; the owner only. */
    public void setGroupMemberRole(String groupID, String userID, int role, V2TIMCallback callback) {
        ImStore.Group g = ImStore.memberGroup(groupID, callback);
        if (g == null) {
            return;
        }
        V2TIMGroupMemberFullInfo m = g.members.get(userID);
        if (m == null || m.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER
                || role != V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN && role != V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER) {
            ImStore.error(callback, ImStore.ERR_INVALID_PARAMETERS, "no such member or role: " + userID + ", " + role);
            return;
        }
        if (!ImStore.loginUser.equals(g.info.owner)) {
            ImStore.error(callback, ImStore.ERR_NO_PERMISSION, "only the owner can set roles");
            return;
        }
        m.role = role;
        V2TIMGroupMemberInfo op = ImStore.memberView(g.members.get(ImStore.loginUser));
        List<V2TIMGroupMemberInfo> changed = ImStore.memberViews(g, java.util.Collections.singletonList(userID));
        ImStore.done(callback);
        ImStore.post(() -> {
            for (V2TIMGroupListener l : ImStore.groupListeners) {
                if (role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
                    l.onGrantAdministrator(groupID, op, changed);
                } else {
                    l.onRevokeAdministrator(groupID, op, changed);
                }
            }
        });
    }

    /** Hands the group to another member; the owner only. */
    public void transferGroupOwner(String groupID, String userID, V2TIMCallback callback) {
        ImStore.Group g = ImStore.memberGroup(groupID, callback);
        if (g == null) {
            return;
        }
        V2TIMGroupMemberFullInfo m = g.members.get(userID);
        if (m == null) {
            ImStore.error(callback, ImStore.ERR_NOT_FOUND, "not a member of group " + groupID + ": " + userID);
            return;
        }
        if (!ImStore.loginUser.equals(g.info.owner)) {
            ImStore.error(callback, ImStore.ERR_NO_PERMISSION, "only the owner can transfer the group");
            return;
        }
        g.members.get(ImStore.loginUser).role = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
        m.role = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER;
        g.info.owner = userID;
        List<V2TIMGroupChangeInfo> changes = new ArrayList<>();
        changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_OWNER, null, userID, false));
        ImStore.done(callback);
        ImStore.post(() -> {
            for (V2TIMGroupListener l : ImStore.groupListeners) {
                l.onGroupInfoChanged(groupID, changes);
            }
        });
    }

    /** Adds known users to the group: any member of a work group may, elsewhere the owner and admins. */
    public void inviteUserToGroup(String groupID, List<String> userList, V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        ImStore.Group g = ImStore.memberGroup(groupID, callback);
        if (g == null) {
            return;
        }
        if (userList == null || userList.isEmpty()) {
            ImStore.error(callback, ImStore.ERR_INVALID_PARAMETERS, "userList is empty");
            return;
        }
        if (!V2TIMManager.GROUP_TYPE_WORK.equals(g.info.getGroupType()) && !ImStore.isAdmin(g, ImStore.loginUser)) {
            ImStore.error(callback, ImStore.ERR_NO_PERMISSION, "only the owner or an admin can invite to group " + groupID);
            return;
        }
        List<V2TIMGroupMemberOperationResult> results = new ArrayList<>();
        List<String> added = new ArrayList<>();
        for (String id : userList) {
            boolean ok = ImStore.users.containsKey(id) && !g.members.containsKey(id) && !added.contains(id);
            if (ok) {
                added.add(id);
            }
            results.add(new V2TIMGroupMemberOperationResult(id, ok ? V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC
                    : V2TIMGroupMemberOperationResult.OPERATION_RESULT_INVALID));
        }
        addMembers(g, added, ImStore.loginUser);
        ImStore.done(callback, results);
    }

    /** Removes members: the owner may remove anyone else, admins ordinary members. */
    public void kickGroupMember(String groupID, List<String> memberList, String reason, V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        // The reason argument is never read in this stub, whereas the SDK sends it to the server
        // with the removal.
        ImStore.Group g = ImStore.memberGroup(groupID, callback);
        if (g == null) {
            return;
        }
        if (memberList == null || memberList.isEmpty()) {
            ImStore.error(callback, ImStore.ERR_INVALID_PARAMETERS, "memberList is empty");
            return;
        }
        if (!ImStore.isAdmin(g, ImStore.loginUser)) {
            ImStore.error(callback, ImStore.ERR_NO_PERMISSION, "only the owner or an admin can remove members");
            return;
        }
        int selfRole = ImStore.role(g, ImStore.loginUser);
        List<V2TIMGroupMemberOperationResult> results = new ArrayList<>();
        List<V2TIMGroupMemberInfo> kicked = new ArrayList<>();
        for (String id : memberList) {
            V2TIMGroupMemberFullInfo m = g.members.get(id);
            boolean ok = m != null && m.role < selfRole;
            if (ok) {
                kicked.add(ImStore.memberView(g.members.remove(id)));
            }
            results.add(new V2TIMGroupMemberOperationResult(id, ok ? V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC
                    : V2TIMGroupMemberOperationResult.OPERATION_RESULT_INVALID));
        }
        V2TIMGroupMemberInfo op = ImStore.memberView(g.members.get(ImStore.loginUser));
        ImStore.done(callback, results);
        if (!kicked.isEmpty()) {
            ImStore.post(() -> {
                for (V2TIMGroupListener l : ImStore.groupListeners) {
                    l.onMemberKicked(groupID, op, kicked);
                }
            });
        }
    }

    /** Join requests to the groups where the logged-in user is owner or admin. */
    public void getGroupApplicationList(V2TIMValueCallback<V2TIMGroupApplicationResult> callback) {
        if (!ImStore.loggedIn(callback)) {
            return;
        }
        List<V2TIMGroupApplication> list = new ArrayList<>();
        int unread = 0;
        for (ImStore.Group g : ImStore.groups.values()) {
            if (ImStore.isAdmin(g, ImStore.loginUser)) {
                list.addAll(g.applications);
                for (V2TIMGroupApplication a : g.applications) {
                    if (!g.applicationsRead && a.handleStatus == V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED) {
                        unread++;
                    }
                }
            }
        }
        ImStore.done(callback, new V2TIMGroupApplicationResult(unread, list));
    }

    /**
     * The reason argument is dropped here and in refuseGroupApplication, whereas the SDK sends it
     * to the server with the decision.
     */
    public void acceptGroupApplication(V2TIMGroupApplication application, String reason, V2TIMCallback callback) {
        handleApplication(application, true, callback);
    }

    public void refuseGroupApplication(V2TIMGroupApplication application, String reason, V2TIMCallback callback) {
        handleApplication(application, false, callback);
    }

    public void setGroupApplicationRead(V2TIMCallback callback) {
        if (!ImStore.loggedIn(callback)) {
            return;
        }
        for (ImStore.Group g : ImStore.groups.values()) {
            if (ImStore.isAdmin(g, ImStore.loginUser)) {
                g.applicationsRead = true;
            }
        }
        ImStore.done(callback);
    }

    private void handleApplication(V2TIMGroupApplication application, boolean agree, V2TIMCallback callback) {
        ImStore.Group g = ImStore.memberGroup(application == null ? null : application.getGroupID(), callback);
        if (g == null) {
            return;
        }
        if (!g.applications.contains(application) || application.handleStatus != V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED) {
            ImStore.error(callback, ImStore.ERR_NOT_FOUND, "no open request of " + application.getFromUser());
            return;
        }
        if (!ImStore.isAdmin(g, ImStore.loginUser)) {
            ImStore.error(callback, ImStore.ERR_NO_PERMISSION, "only the owner or an admin can handle requests");
            return;
        }
        application.handleStatus = V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_HANDLED_BY_SELF;
        application.handleResult = agree ? V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_RESULT_AGREE
                : V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_RESULT_REFUSE;
        if (agree && !g.members.containsKey(application.fromUser)) {
            addMembers(g, java.util.Collections.singletonList(application.fromUser), null);
        }
        ImStore.done(callback);
    }

    /** Puts users into a group with a conversation each; listeners hear them enter, or invited by opUser. */
    void addMembers(ImStore.Group g, List<String> userIDs, String opUser) {
        if (userIDs.isEmpty()) {
            return;
        }
        String groupID = g.info.getGroupID();
        for (String id : userIDs) {
            g.members.put(id, ImStore.newMember(id, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER));
            ImStore.conversation(id, null, groupID);
        }
        List<V2TIMGroupMemberInfo> entered = ImStore.memberViews(g, userIDs);
        V2TIMGroupMemberInfo op = opUser == null ? null : ImStore.memberView(g.members.get(opUser));
        ImStore.post(() -> {
            for (V2TIMGroupListener l : ImStore.groupListeners) {
                if (op != null) {
                    l.onMemberInvited(groupID, op, entered);
                } else {
                    l.onMemberEnter(groupID, entered);
                }
            }
        });
    }
}
