package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.GroupMemberLayout;
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A group's members. With the extra "isSelectMode" the members are picked instead, and their ids
 * go back under "list".
 */
public class GroupMemberActivity extends ContactPageActivity {
    private GroupMemberLayout memberLayout;
    private ActivityResultLauncher<Intent> inviteLauncher;
    private ActivityResultLauncher<Intent> manageLauncher;
    private final ArrayList<String> picked = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("isSelectMode", false)) {
            setContentView(selectView());
        } else {
            inviteLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> h(this, result));
            manageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> j(this, result));
            memberLayout = new GroupMemberLayout(this);
            memberLayout.setOnInvite(() -> inviteLauncher.launch(new Intent(this, StartGroupMemberSelectActivity.class).putExtra("group_id", groupId)));
            memberLayout.setOnManage(() -> manageLauncher.launch(new Intent(this, ManageGroupActivity.class).putExtra("group_id", groupId)));
            memberLayout.loadMembers(groupId);
            setContentView(memberLayout);
        }
        initGroupProtection();
    }

    private LinearLayout selectView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("list", picked));
            finish();
        });
        root.addView(confirm);
        ContactListView listView = new ContactListView(this);
        listView.setPresenter(new ContactPresenter());
        listView.setGroupId(groupId);
        listView.setOnSelectChangeListener(this::onPickChanged);
        listView.loadDataSource(ContactListView.GROUP_MEMBER_LIST);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private void onPickChanged(ContactItemBean contact, boolean selected) {
        picked.remove(contact.getId());
        if (selected) {
            picked.add(contact.getId());
        }
    }

    @Override
    protected ScreenshotProtectionManager.PrivacySettingCallback newPrivacyCallback() {
        return new GroupMemberActivity$1(this);
    }

    @Override
    protected V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> newMemberCallback(String userId) {
        return new GroupMemberActivity$2(this, userId);
    }

    /** Back from the member picker: the picked people are invited. */
    public static void h(GroupMemberActivity activity, ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        List<String> ids = result.getData().getStringArrayListExtra("list");
        if (ids == null || ids.isEmpty()) {
            return;
        }
        V2TIMManager.getGroupManager().inviteUserToGroup(activity.groupId, ids,
                new RunOnSuccess<List<V2TIMGroupMemberOperationResult>>(activity, () -> activity.memberLayout.loadMembers(activity.groupId)));
    }

    /** Back from the manage page: roles and mutes may have changed. */
    public static void j(GroupMemberActivity activity, ActivityResult result) {
        activity.memberLayout.loadMembers(activity.groupId);
    }
}
