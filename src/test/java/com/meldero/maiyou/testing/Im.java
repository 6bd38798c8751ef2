package com.meldero.maiyou.testing;

import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import java.util.ArrayList;
import java.util.List;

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
}
