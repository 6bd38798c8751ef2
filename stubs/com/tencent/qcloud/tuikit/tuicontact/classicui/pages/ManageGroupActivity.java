package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/** The group's muted members; a tap on one lifts their mute. */
public class ManageGroupActivity extends ContactPageActivity {
    private final MutedMemberAdapter adapter = new MutedMemberAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setOnCancelMuteClickListener(new ActivityCallbackAdapter(this));
        setContentView(list);
        initGroupProtection();
        loadMutedMembers();
    }

    private void loadMutedMembers() {
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, 0, new MutedMembersCallback(this));
    }

    @Override
    protected ScreenshotProtectionManager.PrivacySettingCallback newPrivacyCallback() {
        return new ManageGroupActivity$1(this);
    }

    @Override
    protected V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> newMemberCallback(String userId) {
        return new ManageGroupActivity$2(this, userId);
    }

    /** Lifts the member's mute. */
    public static void onCancelMuteClicked(ManageGroupActivity activity, GroupMemberInfo memberInfo) {
        V2TIMManager.getGroupManager().muteGroupMember(activity.groupId, memberInfo.getUserId(), 0,
                new RunOnSuccess<Void>(activity, activity::loadMutedMembers));
    }

    public interface OnCancelMuteClickListener {
        void onCancelMute(GroupMemberInfo memberInfo);
    }

    private static class MutedMembersCallback implements V2TIMValueCallback<V2TIMGroupMemberInfoResult> {
        private final ManageGroupActivity activity;

        MutedMembersCallback(ManageGroupActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(V2TIMGroupMemberInfoResult result) {
            long now = System.currentTimeMillis() / 1000;
            List<GroupMemberInfo> muted = new ArrayList<>();
            for (V2TIMGroupMemberFullInfo info : result.getMemberInfoList()) {
                if (info.getMuteUntil() > now) {
                    muted.add(GroupMemberLayout.toMemberInfo(info));
                }
            }
            activity.runOnUiThread(() -> activity.adapter.setDataSource(muted));
        }

        @Override
        public void onError(int code, String desc) {
        }
    }

    public static class MutedMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<GroupMemberInfo> members = new ArrayList<>();
        private OnCancelMuteClickListener onCancelMuteClickListener;

        public void setDataSource(List<GroupMemberInfo> list) {
            members.clear();
            members.addAll(list);
            notifyDataSetChanged();
        }

        public void setOnCancelMuteClickListener(OnCancelMuteClickListener listener) {
            this.onCancelMuteClickListener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GroupMemberInfo info = members.get(position);
            ((TextView) holder.itemView).setText(info.getDisplayName());
            holder.itemView.setOnClickListener(new ClickDispatcher(this, info, 2));
        }

        @Override
        public int getItemCount() {
            return members.size();
        }

        public static void onMutedMemberClicked(MutedMemberAdapter adapter, GroupMemberInfo info, View view) {
            if (adapter.onCancelMuteClickListener != null) {
                adapter.onCancelMuteClickListener.onCancelMute(info);
            }
        }
    }
}
