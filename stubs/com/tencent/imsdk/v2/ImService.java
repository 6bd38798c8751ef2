package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Part of the IM SDK stand-in (see README.md here): the IM service's own side, which the app's API
 * server replacement (stubs/apiserver) reaches in this process as a real server reaches its IM
 * service. An imported account is known before it ever logs in. Its group calls work on the store
 * as they find it, so they are made on the main looper, where the store lives.
 */
public final class ImService {
    private static int groupCount;

    private ImService() {
    }

    /** Makes the account known with the profile given; an account already known keeps its own. */
    public static void importAccount(String userID, String nickname, String faceUrl) {
        if (ImStore.empty(userID) || ImStore.users.containsKey(userID)) {
            return;
        }
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.userID = userID;
        info.setNickname(nickname);
        info.setFaceUrl(faceUrl);
        info.modified = 0;
        ImStore.users.put(userID, info);
    }

    /**
     * Makes a public group with owner as its owner and robot (given its profile nickname when it
     * has no profile yet) as an admin, and answers its new ID. The members get its conversation,
     * and the logged-in user's group listeners hear of it when they are in it.
     */
    public static String createGroup(String owner, String name, String faceUrl, String robot, String robotNick) {
        String id;
        do {
            id = "@TGS#2" + (++groupCount);
        } while (ImStore.groups.containsKey(id));
        importAccount(owner, null, null);
        importAccount(robot, robotNick, null);
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(id);
        info.setGroupType(V2TIMManager.GROUP_TYPE_PUBLIC);
        info.setGroupName(name);
        info.setFaceUrl(faceUrl);
        info.setGroupAddOpt(V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH);
        info.owner = owner;
        info.createTime = ImStore.now();
        ImStore.Group g = new ImStore.Group(info);
        g.members.put(owner, ImStore.newMember(owner, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER));
        g.members.put(robot, ImStore.newMember(robot, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN));
        ImStore.groups.put(id, g);
        for (String member : g.members.keySet()) {
            ImStore.conversation(member, null, id);
        }
        if (g.members.containsKey(ImStore.loginUser)) {
            String groupID = id;
            ImStore.post(() -> {
                for (V2TIMGroupListener l : ImStore.groupListeners) {
                    l.onGroupCreated(groupID);
                }
            });
        }
        return id;
    }

    /** Sets the group's notice; the logged-in user's group listeners hear of it when they are in it. */
    public static void setNotification(String groupID, String notification) {
        ImStore.Group g = ImStore.groups.get(groupID);
        g.info.setNotification(notification);
        List<V2TIMGroupChangeInfo> changes = Collections.singletonList(new V2TIMGroupChangeInfo(
                V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION, null, notification, false));
        if (g.members.containsKey(ImStore.loginUser)) {
            ImStore.post(() -> {
                for (V2TIMGroupListener l : ImStore.groupListeners) {
                    l.onGroupInfoChanged(groupID, changes);
                }
            });
        }
    }

    /** Sets a member's name card in the group. */
    public static void setNameCard(String groupID, String userID, String nameCard) {
        ImStore.groups.get(groupID).members.get(userID).setNameCard(nameCard);
    }

    /** A copy of the group's profile, or null when there is no such group. */
    public static V2TIMGroupInfo group(String groupID) {
        ImStore.Group g = groupID == null ? null : ImStore.groups.get(groupID);
        return g == null ? null : ImStore.groupView(g);
    }

    /** Copies of the group's members in the order they joined, with their profiles' nicknames. */
    public static List<V2TIMGroupMemberFullInfo> members(String groupID) {
        List<V2TIMGroupMemberFullInfo> list = new ArrayList<>();
        for (V2TIMGroupMemberFullInfo m : ImStore.groups.get(groupID).members.values()) {
            list.add(ImStore.memberView(m));
        }
        return list;
    }

    /** The IDs of the groups userID is in, in the order they were made. */
    public static List<String> groupsOf(String userID) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, ImStore.Group> e : ImStore.groups.entrySet()) {
            if (e.getValue().members.containsKey(userID)) {
                ids.add(e.getKey());
            }
        }
        return ids;
    }
}
