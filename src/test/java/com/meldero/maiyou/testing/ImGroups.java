package com.meldero.maiyou.testing;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** Sets up the IM SDK stand-in for a test: its owner logged in, with a group of members. */
public final class ImGroups {
    private ImGroups() {
    }

    /**
     * Each member logs in once (the stand-in knows a user from their first login), then the owner
     * logs in and creates a public group holding them.
     */
    public static void ownerWithGroup(String owner, String groupId, String... members) throws InterruptedException {
        V2TIMManager im = V2TIMManager.getInstance();
        im.initSDK(RuntimeEnvironment.getApplication(), 1400000001, new V2TIMSDKConfig());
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

    private static void login(String userId) throws InterruptedException {
        boolean[] done = new boolean[1];
        V2TIMManager.getInstance().login(userId, "sig", new V2TIMCallback() {
            @Override public void onSuccess() { done[0] = true; }
            @Override public void onError(int code, String desc) { throw new AssertionError(desc); }
        });
        LocalApi.await(() -> done[0]);
    }
}
