package com.tencent.qcloud.tuikit.tuicontact.classicui.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMGroupApplication;
import com.tencent.imsdk.v2.V2TIMGroupApplicationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupApplyInfo;

import java.util.ArrayList;
import java.util.List;

/** The page of one group's join requests. */
public class GroupApplyManagerLayout extends LinearLayout {
    private final GroupApplyAdapter adapter = new GroupApplyAdapter();

    public GroupApplyManagerLayout(Context context) {
        this(context, null);
    }

    public GroupApplyManagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TextView back = new TextView(context);
        back.setText("返回");
        back.setOnClickListener(v -> b(this, v));
        addView(back);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(info -> c(this, info));
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public GroupApplyAdapter getAdapter() {
        return adapter;
    }

    public void loadApplies(String groupId) {
        V2TIMManager.getGroupManager().getGroupApplicationList(new V2TIMValueCallback<V2TIMGroupApplicationResult>() {
            @Override
            public void onSuccess(V2TIMGroupApplicationResult result) {
                List<GroupApplyInfo> applies = new ArrayList<>();
                for (V2TIMGroupApplication application : result.getGroupApplicationList()) {
                    if (groupId == null || groupId.equals(application.getGroupID())) {
                        applies.add(new GroupApplyInfo(application));
                    }
                }
                post(() -> adapter.setDataSource(applies));
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /** Back. */
    public static void b(GroupApplyManagerLayout layout, View view) {
        if (layout.getContext() instanceof Activity) {
            ((Activity) layout.getContext()).finish();
        }
    }

    /** A request's row opens the profile of whoever asked. */
    public static void c(GroupApplyManagerLayout layout, GroupApplyInfo info) {
        Bundle param = new Bundle();
        param.putString("chatId", info.getFromUser());
        TUICore.startActivity("FriendProfileActivity", param);
    }
}
