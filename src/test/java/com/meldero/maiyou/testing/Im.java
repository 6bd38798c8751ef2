package com.meldero.maiyou.testing;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

import org.robolectric.RuntimeEnvironment;

/** Test setup through the IM SDK stand-in: logs users in as the app does and creates groups, with members, as one of them. */
public final class Im {
    private Im() {
    }

    public static void login(String userId) throws InterruptedException {
        boolean[] done = new boolean[1];
        TUILogin.login(RuntimeEnvironment.getApplication(), 1400000001, userId, "sig", null, new TUICallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(int code, String desc) {
                throw new AssertionError("login failed: " + code + " " + desc);
            }
        });
        LocalApi.await(() -> done[0]);
    }

    public static void createGroup(String type, String groupId, String name) throws InterruptedException {
        boolean[] done = new boolean[1];
        V2TIMManager.getInstance().createGroup(type, groupId, name, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String id) {
                done[0] = true;
            }

            @Override
            public void onError(int code, String desc) {
                throw new AssertionError("createGroup failed: " + code + " " + desc);
            }
        });
        LocalApi.await(() -> done[0]);
    }

    /**
     * Each member logs in once (the stand-in knows a user from their first login), then the owner
     * logs in and creates a public group holding them.
     */
    public static void ownerWithGroup(String owner, String groupId, String... members) throws InterruptedException {
        List<V2TIMCreateGroupMemberInfo> list = new ArrayList<>();
        for (String id : members) {
            login(id);
            V2TIMCreateGroupMemberInfo member = new V2TIMCreateGroupMemberInfo();
            member.setUserID(id);
            list.add(member);
        }
        login(owner);
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(groupId);
        info.setGroupType("Public");
        info.setGroupName(groupId);
        String[] error = new String[1];
        boolean[] done = new boolean[1];
        V2TIMManager.getGroupManager().createGroup(info, list, new V2TIMValueCallback<String>() {
            @Override public void onSuccess(String id) { done[0] = true; }
            @Override public void onError(int code, String desc) { error[0] = desc; done[0] = true; }
        });
        LocalApi.await(() -> done[0]);
        if (error[0] != null) {
            throw new AssertionError(error[0]);
        }
    }

    /** Runs one IM call that answers a V2TIMCallback and waits for its answer; an error fails the test. */
    public static void call(Consumer<V2TIMCallback> call) throws InterruptedException {
        String[] error = new String[1];
        boolean[] done = new boolean[1];
        call.accept(new V2TIMCallback() {
            @Override public void onSuccess() { done[0] = true; }
            @Override public void onError(int code, String desc) { error[0] = desc; done[0] = true; }
        });
        LocalApi.await(() -> done[0]);
        if (error[0] != null) {
            throw new AssertionError(error[0]);
        }
    }

    /**
     * Each friend logs in and lets anyone add them; then the user logs in and adds them all (a
     * friend from an earlier test, result 30515, stays one).
     */
    public static void friends(String user, String... friends) throws InterruptedException {
        for (String id : friends) {
            login(id);
            V2TIMUserFullInfo info = new V2TIMUserFullInfo();
            info.setAllowType(V2TIMUserFullInfo.V2TIM_FRIEND_ALLOW_ANY);
            call(cb -> V2TIMManager.getInstance().setSelfInfo(info, cb));
        }
        login(user);
        for (String id : friends) {
            int[] result = {-1};
            V2TIMManager.getFriendshipManager().addFriend(new V2TIMFriendAddApplication(id),
                    new V2TIMValueCallback<V2TIMFriendOperationResult>() {
                        @Override public void onSuccess(V2TIMFriendOperationResult r) { result[0] = r.getResultCode(); }
                        @Override public void onError(int code, String desc) { result[0] = code; }
                    });
            LocalApi.await(() -> result[0] != -1);
            if (result[0] != 0 && result[0] != 30515) {
                throw new AssertionError("addFriend " + id + ": " + result[0]);
            }
        }
    }

    /** As the group's owner or an admin: turns on the group's watermark and gives a member a name card. */
    public static void watermark(String groupId, String userId, String nameCard) throws InterruptedException {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(groupId);
        info.setCustomInfo(new HashMap<>(Collections.singletonMap("privacy_setting",
                "{\"watermarkEnabled\":true}".getBytes(StandardCharsets.UTF_8))));
        call(cb -> V2TIMManager.getGroupManager().setGroupInfo(info, cb));
        V2TIMGroupMemberFullInfo member = new V2TIMGroupMemberFullInfo();
        member.setUserID(userId);
        member.setNameCard(nameCard);
        call(cb -> V2TIMManager.getGroupManager().setGroupMemberInfo(groupId, member, cb));
    }
}
