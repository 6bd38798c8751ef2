package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.HashSet;
import java.util.Set;

/** The group's present members, who can't be picked again; handed to the page through ActionRunnable. */
public class StartGroupMemberSelectActivity$1 implements V2TIMValueCallback<V2TIMGroupMemberInfoResult> {
    final StartGroupMemberSelectActivity page;
    final Set<String> memberIds = new HashSet<>();

    public StartGroupMemberSelectActivity$1(StartGroupMemberSelectActivity page) {
        this.page = page;
    }

    @Override
    public void onSuccess(V2TIMGroupMemberInfoResult result) {
        for (V2TIMGroupMemberFullInfo info : result.getMemberInfoList()) {
            memberIds.add(info.getUserID());
        }
        page.runOnUiThread(new ActionRunnable(this, 0));
    }

    @Override
    public void onError(int code, String desc) {
    }

    public static void handleLoaded(StartGroupMemberSelectActivity$1 callback) {
        callback.page.setGroupMembers(callback.memberIds);
    }
}
