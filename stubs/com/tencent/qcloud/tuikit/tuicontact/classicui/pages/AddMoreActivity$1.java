package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.content.Intent;
import android.view.View;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupInfo;

import java.util.List;

/** The group search of the add-more page; a tap on the group found opens its detail page. */
public class AddMoreActivity$1 implements V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
    final AddMoreActivity activity;

    public AddMoreActivity$1(AddMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<V2TIMGroupInfoResult> results) {
        if (results == null || results.isEmpty() || results.get(0).getResultCode() != 0 || results.get(0).getGroupInfo() == null) {
            activity.setResult(null, null);
            return;
        }
        V2TIMGroupInfo found = results.get(0).getGroupInfo();
        GroupInfo info = new GroupInfo();
        info.setId(found.getGroupID());
        info.setGroupName(found.getGroupName());
        info.setGroupType(found.getGroupType());
        info.setFaceUrl(found.getFaceUrl());
        info.setMemberCount(found.getMemberCount());
        activity.setResult(info.getGroupName() + " (" + info.getId() + ")", new ClickDispatcher(this, info, 0));
    }

    @Override
    public void onError(int code, String desc) {
        activity.setResult(null, null);
    }

    public static void onGroupInfoClicked(AddMoreActivity$1 callback, GroupInfo info, View view) {
        Intent intent = new Intent(callback.activity, AddMoreDetailActivity.class);
        intent.putExtra("groupInfo", info);
        callback.activity.startActivity(intent);
    }
}
