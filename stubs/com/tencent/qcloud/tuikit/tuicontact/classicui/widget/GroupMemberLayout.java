package com.tencent.qcloud.tuikit.tuicontact.classicui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.ManageGroupActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.StartGroupMemberSelectActivity;

import java.util.ArrayList;
import java.util.List;

/** A group's member list page: back, invite and manage in the header, the members below. */
public class GroupMemberLayout extends LinearLayout {
    private final GroupMemberAdapter adapter = new GroupMemberAdapter();
    private String groupId;
    private Runnable onInvite;
    private Runnable onManage;

    public GroupMemberLayout(Context context) {
        this(context, null);
    }

    public GroupMemberLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.addView(button("返回", v -> d(this, v)));
        header.addView(button("邀请", v -> e(this, v)));
        header.addView(button("管理", v -> g(this, v)));
        addView(header);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    private TextView button(String text, OnClickListener listener) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(24, 24, 24, 24);
        view.setOnClickListener(listener);
        return view;
    }

    /** What the invite button does instead of opening the member picker. */
    public void setOnInvite(Runnable onInvite) {
        this.onInvite = onInvite;
    }

    /** What the manage button does instead of opening the manage page. */
    public void setOnManage(Runnable onManage) {
        this.onManage = onManage;
    }

    public GroupMemberAdapter getAdapter() {
        return adapter;
    }

    /** Shows the members of the group. */
    public void loadMembers(String groupId) {
        this.groupId = groupId;
        adapter.setGroupId(groupId);
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult result) {
                List<GroupMemberInfo> members = new ArrayList<>();
                for (V2TIMGroupMemberFullInfo info : result.getMemberInfoList()) {
                    members.add(toMemberInfo(info));
                }
                post(() -> adapter.setDataSource(members));
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    public static GroupMemberInfo toMemberInfo(V2TIMGroupMemberFullInfo info) {
        GroupMemberInfo member = new GroupMemberInfo();
        member.setUserId(info.getUserID());
        member.setNickName(info.getNickName());
        member.setNameCard(info.getNameCard());
        member.setFaceUrl(info.getFaceUrl());
        member.setMemberType(info.getRole());
        member.setMuteUntil(info.getMuteUntil());
        return member;
    }

    private void open(Class<?> page) {
        Intent intent = new Intent(getContext(), page);
        intent.putExtra("group_id", groupId);
        if (!(getContext() instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }

    /** Back. */
    public static void d(GroupMemberLayout layout, View view) {
        if (layout.getContext() instanceof Activity) {
            ((Activity) layout.getContext()).finish();
        }
    }

    /** Invite members. */
    public static void e(GroupMemberLayout layout, View view) {
        if (layout.onInvite != null) {
            layout.onInvite.run();
            return;
        }
        layout.open(StartGroupMemberSelectActivity.class);
    }

    /** Manage the group (mutes and admins). */
    public static void g(GroupMemberLayout layout, View view) {
        if (layout.onManage != null) {
            layout.onManage.run();
            return;
        }
        layout.open(ManageGroupActivity.class);
    }
}
