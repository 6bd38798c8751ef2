package apiserver;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.ImService;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Part of the app's API server replacement: the IM service as the real server reaches it through
 * the IM service's admin interface. It calls the IM stand-in's own side (com.tencent.imsdk.v2.ImService)
 * and, since that side's store lives on the main looper, runs each step there and waits for it.
 */
final class ImAdmin {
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
        return call(() -> view(groupId));
    }

    /** The groups userId belongs to, in the order they were made. */
    static List<Group> groupsOf(String userId) throws ApiError {
        return call(() -> {
            List<Group> list = new ArrayList<>();
            for (String id : ImService.groupsOf(userId)) {
                list.add(view(id));
            }
            return list;
        });
    }

    /** See {@link ImService#createGroup}. */
    static String createGroup(String owner, String name, String faceUrl, String robot, String robotNick) throws ApiError {
        return call(() -> ImService.createGroup(owner, name, faceUrl, robot, robotNick));
    }

    /** See {@link ImService#setNotification}. */
    static void setNotification(String groupId, String notification) throws ApiError {
        call(() -> {
            ImService.setNotification(groupId, notification);
            return null;
        });
    }

    /** See {@link ImService#setNameCard}. */
    static void setNameCard(String groupId, String userId, String nameCard) throws ApiError {
        call(() -> {
            ImService.setNameCard(groupId, userId, nameCard);
            return null;
        });
    }

    private static Group view(String groupId) {
        V2TIMGroupInfo info = ImService.group(groupId);
        if (info == null) {
            return null;
        }
        Group v = new Group();
        v.id = info.getGroupID();
        v.name = info.getGroupName();
        v.faceUrl = info.getFaceUrl();
        v.type = info.getGroupType();
        v.notification = info.getNotification();
        for (V2TIMGroupMemberFullInfo m : ImService.members(groupId)) {
            v.roles.put(m.getUserID(), m.getRole());
            v.nameCards.put(m.getUserID(), m.getNameCard());
            v.nickNames.put(m.getUserID(), m.getNickName());
        }
        return v;
    }

    private ImAdmin() {
    }
}
