package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.GroupMemberLayout;
import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;

import java.util.ArrayList;
import java.util.List;

/** The group's admins: add some from the members, or tap one to take the role back. */
public class SetGroupManagerActivity extends ContactPageActivity {
    private final ManagerAdapter adapter = new ManagerAdapter();
    private ActivityResultLauncher<Intent> pickLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPicked);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setOnClickListener(v -> h(this, v));
        root.addView(back);
        TextView add = new TextView(this);
        add.setText("添加管理员");
        add.setOnClickListener(v -> i(this, v));
        root.addView(add);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setOnRemoveManagerClickListener(new ActivityCallbackAdapter(this));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        initGroupProtection();
        loadManagers();
    }

    private void loadManagers() {
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, 0, new ManagersCallback(this));
    }

    private void onPicked(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        List<String> ids = result.getData().getStringArrayListExtra("list");
        if (ids == null) {
            return;
        }
        for (String id : ids) {
            V2TIMManager.getGroupManager().setGroupMemberRole(groupId, id, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN,
                    new RunOnSuccess<Void>(this, this::loadManagers));
        }
    }

    @Override
    protected ScreenshotProtectionManager.PrivacySettingCallback newPrivacyCallback() {
        return new SetGroupManagerActivity$1(this);
    }

    @Override
    protected V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> newMemberCallback(String userId) {
        return new SetGroupManagerActivity$2(this, userId);
    }

    /** Back. */
    public static void h(SetGroupManagerActivity activity, View view) {
        activity.finish();
    }

    /** Pick members to make admins. */
    public static void i(SetGroupManagerActivity activity, View view) {
        activity.pickLauncher.launch(new Intent(activity, GroupMemberActivity.class)
                .putExtra("group_id", activity.groupId).putExtra("isSelectMode", true));
    }

    /** The admin becomes a plain member again. */
    public static void onRemoveManagerClicked(SetGroupManagerActivity activity, GroupMemberInfo memberInfo) {
        V2TIMManager.getGroupManager().setGroupMemberRole(activity.groupId, memberInfo.getUserId(),
                V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER, new RunOnSuccess<Void>(activity, activity::loadManagers));
    }

    public interface OnRemoveManagerClickListener {
        void onRemoveManager(GroupMemberInfo memberInfo);
    }

    private static class ManagersCallback implements V2TIMValueCallback<V2TIMGroupMemberInfoResult> {
        private final SetGroupManagerActivity activity;

        ManagersCallback(SetGroupManagerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(V2TIMGroupMemberInfoResult result) {
            List<GroupMemberInfo> managers = new ArrayList<>();
            for (V2TIMGroupMemberFullInfo info : result.getMemberInfoList()) {
                if (info.getRole() == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
                    managers.add(GroupMemberLayout.toMemberInfo(info));
                }
            }
            activity.runOnUiThread(() -> activity.adapter.setDataSource(managers));
        }

        @Override
        public void onError(int code, String desc) {
        }
    }

    public static class ManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<GroupMemberInfo> managers = new ArrayList<>();
        private OnRemoveManagerClickListener onRemoveManagerClickListener;

        public void setDataSource(List<GroupMemberInfo> list) {
            managers.clear();
            managers.addAll(list);
            notifyDataSetChanged();
        }

        public void setOnRemoveManagerClickListener(OnRemoveManagerClickListener listener) {
            this.onRemoveManagerClickListener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GroupMemberInfo info = managers.get(position);
            ((TextView) holder.itemView).setText(info.getDisplayName());
            holder.itemView.setOnClickListener(new ClickDispatcher(this, info, 3));
        }

        @Override
        public int getItemCount() {
            return managers.size();
        }

        public static void onManagerClicked(ManagerAdapter adapter, GroupMemberInfo info, View view) {
            if (adapter.onRemoveManagerClickListener != null) {
                adapter.onRemoveManagerClickListener.onRemoveManager(info);
            }
        }
    }
}
