package com.tencent.qcloud.tuikit.tuicontact.classicui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.bean.GroupProfileBean;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.GroupMemberActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.StartGroupMemberSelectActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.GroupMemberGridAdapter;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.GroupMemberLayout;

import java.util.ArrayList;
import java.util.List;

import app.core.GroupMemberActionHandler;
import app.core.GroupMemberResultHandler;

/**
 * Runs the member grid of a group's profile: fills it, and adds, removes or shows members through
 * the member pages, reloading the grid with what they return. The pages return the picked user ids
 * under "list".
 */
public class GroupMemberGridProxy {
    private final ComponentActivity activity;
    private final GroupMemberGridAdapter adapter;
    private final String groupId;
    private final ActivityResultLauncher<Intent> addLauncher;
    private final ActivityResultLauncher<Intent> removeLauncher;
    private final ActivityResultLauncher<Intent> detailLauncher;

    /** Must be made while the activity is being created. */
    public GroupMemberGridProxy(ComponentActivity activity, GroupProfileBean profile, GroupMemberGridAdapter adapter, View gridView) {
        this.activity = activity;
        this.adapter = adapter;
        this.groupId = profile.getGroupID();
        addLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new GroupMemberResultHandler(this, profile, 0));
        removeLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new GroupMemberResultHandler(this, profile, 1));
        detailLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new GroupMemberResultHandler(this, groupId, 2));
        adapter.setGroupMemberGridListener(new GroupMemberActionHandler(this, gridView, adapter, profile, 0));
        loadMembers();
    }

    public void addMembers() {
        addLauncher.launch(pageIntent(StartGroupMemberSelectActivity.class, groupId));
    }

    public void removeMembers() {
        removeLauncher.launch(pageIntent(GroupMemberActivity.class, groupId).putExtra("isSelectMode", true));
    }

    private Intent pageIntent(Class<?> page, String groupId) {
        return new Intent(activity, page).putExtra("group_id", groupId);
    }

    private void loadMembers() {
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult result) {
                List<GroupMemberInfo> members = new ArrayList<>();
                for (V2TIMGroupMemberFullInfo info : result.getMemberInfoList()) {
                    members.add(GroupMemberLayout.toMemberInfo(info));
                }
                activity.runOnUiThread(() -> adapter.setDataSource(members));
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private static List<String> picked(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return null;
        }
        List<String> ids = result.getData().getStringArrayListExtra("list");
        return ids == null || ids.isEmpty() ? null : ids;
    }

    private V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> reloadCallback() {
        return new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberOperationResult> results) {
                loadMembers();
            }

            @Override
            public void onError(int code, String desc) {
            }
        };
    }

    /** The people picked to add are invited. */
    public static void b(GroupMemberGridProxy proxy, GroupProfileBean profile, ActivityResult result) {
        List<String> ids = picked(result);
        if (ids != null) {
            V2TIMManager.getGroupManager().inviteUserToGroup(profile.getGroupID(), ids, proxy.reloadCallback());
        }
    }

    /** The members picked to remove leave the group. */
    public static void c(GroupMemberGridProxy proxy, GroupProfileBean profile, ActivityResult result) {
        List<String> ids = picked(result);
        if (ids != null) {
            V2TIMManager.getGroupManager().kickGroupMember(profile.getGroupID(), ids, "", proxy.reloadCallback());
        }
    }

    /** Back from the member page: the grid shows what changed there. */
    public static void e(GroupMemberGridProxy proxy, String groupId, ActivityResult result) {
        proxy.loadMembers();
    }

    /** A member's tap opens the member page of the group. */
    public static void d(GroupMemberGridProxy proxy, View gridView, GroupMemberGridAdapter adapter, GroupProfileBean profile,
                         GroupMemberInfo info) {
        proxy.detailLauncher.launch(proxy.pageIntent(GroupMemberActivity.class, profile.getGroupID()).putExtra("userId", info.getUserId()));
    }
}
