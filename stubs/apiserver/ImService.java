package apiserver;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Part of the app's API server replacement: the IM service's server side, as the real server
 * reaches it through the IM service's admin interface. It works on the IM stand-in's in-memory
 * store (com.tencent.imsdk.v2.ImStore, package-private, so reached by reflection) and, since that
 * store lives on the main looper, runs each step there and waits for it.
 */
final class ImService {
    private static final long WAIT_SECONDS = 10;

    /** A group as the server sees it: its profile and its members' roles and shown names. */
    static final class Group {
        String id;
        String name;
        String faceUrl;
        String type;
        String notification;
        /** Member user IDs to their roles (V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_*). */
        final Map<String, Integer> roles = new LinkedHashMap<>();
        /** Member user IDs to their name cards. */
        final Map<String, String> nameCards = new LinkedHashMap<>();
        /** Member user IDs to their nicknames. */
        final Map<String, String> nickNames = new LinkedHashMap<>();

        boolean isMember(String userId) {
            return userId != null && roles.containsKey(userId);
        }

        boolean isAdmin(String userId) {
            Integer role = userId == null ? null : roles.get(userId);
            return role != null && role >= V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN;
        }

        /** The name the group shows for an account: its name card, else its nickname, else the account. */
        String nameOf(String userId) {
            String card = nameCards.get(userId);
            if (card != null && !card.isEmpty()) {
                return card;
            }
            String nick = nickNames.get(userId);
            return nick != null && !nick.isEmpty() ? nick : userId;
        }
    }

    private static Class<?> storeClass;
    private static Class<?> groupClass;
    private static int groupCount;

    /** Runs task on the main looper (at once when already there) and answers its result. */
    static <T> T call(Callable<T> task) throws ApiError {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return task.call();
            }
            FutureTask<T> future = new FutureTask<>(task);
            new Handler(Looper.getMainLooper()).post(future);
            try {
                return future.get(WAIT_SECONDS, TimeUnit.SECONDS);
            } catch (TimeoutException e) {
                future.cancel(false);
                throw new ApiError(503, 503, "IM service did not answer");
            } catch (ExecutionException e) {
                throw e.getCause();
            }
        } catch (ApiError | RuntimeException e) {
            throw e;
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }

    /** The group, or null when the IM service has no such group. */
    static Group group(String groupId) throws ApiError {
        return call(() -> {
            Object g = groupId == null ? null : groups().get(groupId);
            return g == null ? null : view(g);
        });
    }

    /** The groups userId belongs to, in the order they were made. */
    static List<Group> groupsOf(String userId) throws ApiError {
        return call(() -> {
            List<Group> list = new ArrayList<>();
            for (Object g : groups().values()) {
                if (members(g).containsKey(userId)) {
                    list.add(view(g));
                }
            }
            return list;
        });
    }

    /** The nicknames of these users, as their IM profiles hold them (missing ones left out). */
    static Map<String, String> nickNames(List<String> userIds) throws ApiError {
        return call(() -> {
            Map<String, String> names = new LinkedHashMap<>();
            for (String id : userIds) {
                V2TIMUserFullInfo u = users().get(id);
                if (u != null && u.getNickName() != null) {
                    names.put(id, u.getNickName());
                }
            }
            return names;
        });
    }

    /**
     * Makes a public group with owner as its owner and robot (given its profile nickname when it
     * has no profile yet) as an admin, and answers its new ID. The members get its conversation,
     * and the logged-in user's group listeners hear of it when they are in it.
     */
    static String createGroup(String owner, String name, String faceUrl, String robot, String robotNick) throws ApiError {
        return call(() -> {
            Map<String, Object> groups = groups();
            String id;
            do {
                id = "@TGS#2" + (++groupCount);
            } while (groups.containsKey(id));
            ensureUser(owner, null);
            ensureUser(robot, robotNick);
            V2TIMGroupInfo info = new V2TIMGroupInfo();
            info.setGroupID(id);
            info.setGroupType(V2TIMManager.GROUP_TYPE_PUBLIC);
            info.setGroupName(name);
            info.setFaceUrl(faceUrl);
            info.setGroupAddOpt(V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH);
            set(info, V2TIMGroupInfo.class, "owner", owner);
            set(info, V2TIMGroupInfo.class, "createTime", System.currentTimeMillis() / 1000);
            store();
            Constructor<?> make = groupClass.getDeclaredConstructor(V2TIMGroupInfo.class);
            make.setAccessible(true);
            Object g = make.newInstance(info);
            Map<String, Object> members = members(g);
            members.put(owner, newMember(owner, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER));
            members.put(robot, newMember(robot, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN));
            groups.put(id, g);
            Method conversation = method("conversation", String.class, String.class, String.class);
            for (String member : members.keySet()) {
                conversation.invoke(null, member, null, id);
            }
            if (members.containsKey(V2TIMManager.getInstance().getLoginUser())) {
                String groupId = id;
                post(() -> {
                    for (V2TIMGroupListener l : groupListeners()) {
                        l.onGroupCreated(groupId);
                    }
                });
            }
            return id;
        });
    }

    /** Sets the group's notice in the IM service; the logged-in user's group listeners hear of it. */
    static void setNotification(String groupId, String notification) throws ApiError {
        call(() -> {
            Object g = groups().get(groupId);
            info(g).setNotification(notification);
            Constructor<V2TIMGroupChangeInfo> make = V2TIMGroupChangeInfo.class.getDeclaredConstructor(
                    int.class, String.class, String.class, boolean.class);
            make.setAccessible(true);
            List<V2TIMGroupChangeInfo> changes = Collections.singletonList(make.newInstance(
                    V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION, null, notification, false));
            if (members(g).containsKey(V2TIMManager.getInstance().getLoginUser())) {
                post(() -> {
                    for (V2TIMGroupListener l : groupListeners()) {
                        l.onGroupInfoChanged(groupId, changes);
                    }
                });
            }
            return null;
        });
    }

    /** Sets a member's name card in the group. */
    static void setNameCard(String groupId, String userId, String nameCard) throws ApiError {
        call(() -> {
            ((V2TIMGroupMemberFullInfo) members(groups().get(groupId)).get(userId)).setNameCard(nameCard);
            return null;
        });
    }

    private static Group view(Object g) throws Exception {
        V2TIMGroupInfo info = info(g);
        Group v = new Group();
        v.id = info.getGroupID();
        v.name = info.getGroupName();
        v.faceUrl = info.getFaceUrl();
        v.type = info.getGroupType();
        v.notification = info.getNotification();
        Map<String, V2TIMUserFullInfo> users = users();
        for (Map.Entry<String, Object> e : members(g).entrySet()) {
            V2TIMGroupMemberFullInfo m = (V2TIMGroupMemberFullInfo) e.getValue();
            v.roles.put(e.getKey(), m.getRole());
            v.nameCards.put(e.getKey(), m.getNameCard());
            V2TIMUserFullInfo u = users.get(e.getKey());
            v.nickNames.put(e.getKey(), u == null ? null : u.getNickName());
        }
        return v;
    }

    /** Gives userId an IM profile (with nickName when given) unless it has one. */
    private static void ensureUser(String userId, String nickName) throws Exception {
        Map<String, V2TIMUserFullInfo> users = users();
        if (!users.containsKey(userId)) {
            V2TIMUserFullInfo u = new V2TIMUserFullInfo();
            set(u, V2TIMUserFullInfo.class, "userID", userId);
            if (nickName != null) {
                u.setNickname(nickName);
            }
            users.put(userId, u);
        }
    }

    private static Object newMember(String userId, int role) throws Exception {
        return method("newMember", String.class, int.class).invoke(null, userId, role);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> groups() throws Exception {
        return (Map<String, Object>) get(null, store(), "groups");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, V2TIMUserFullInfo> users() throws Exception {
        return (Map<String, V2TIMUserFullInfo>) get(null, store(), "users");
    }

    @SuppressWarnings("unchecked")
    private static List<V2TIMGroupListener> groupListeners() {
        try {
            return (List<V2TIMGroupListener>) get(null, store(), "groupListeners");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static V2TIMGroupInfo info(Object g) throws Exception {
        store();
        return (V2TIMGroupInfo) get(g, groupClass, "info");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> members(Object g) throws Exception {
        store();
        return (Map<String, Object>) get(g, groupClass, "members");
    }

    private static Class<?> store() throws Exception {
        if (storeClass == null) {
            storeClass = Class.forName("com.tencent.imsdk.v2.ImStore");
            groupClass = Class.forName("com.tencent.imsdk.v2.ImStore$Group");
        }
        return storeClass;
    }

    private static Method method(String name, Class<?>... types) throws Exception {
        Method m = store().getDeclaredMethod(name, types);
        m.setAccessible(true);
        return m;
    }

    private static Object get(Object target, Class<?> owner, String name) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    private static void set(Object target, Class<?> owner, String name, Object value) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }

    private ImService() {
    }
}
