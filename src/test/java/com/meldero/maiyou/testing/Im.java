package com.meldero.maiyou.testing;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import org.robolectric.RuntimeEnvironment;

/** Test setup through the IM SDK stand-in: logs a user in as the app does and creates groups as that user. */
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
}
