package com.tencent.qcloud.tuikit.tuicontact.classicui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupMemberInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A group's members; a tap on one offers to remove them from the group. */
public class GroupMemberAdapter extends RecyclerView.Adapter<GroupMemberAdapter.GroupMemberViewHodler> {
    private final List<GroupMemberInfo> members = new ArrayList<>();
    private String groupId;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setDataSource(List<GroupMemberInfo> list) {
        members.clear();
        members.addAll(list);
        notifyDataSetChanged();
    }

    public List<GroupMemberInfo> getDataSource() {
        return members;
    }

    @Override
    public GroupMemberViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupMemberViewHodler(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(GroupMemberViewHodler holder, int position) {
        GroupMemberInfo info = members.get(position);
        holder.nameView.setText(info.getDisplayName());
        holder.itemView.setOnClickListener(v -> b(this, holder, info, v));
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    /** Opens the member's menu under the row. */
    public static void b(GroupMemberAdapter adapter, GroupMemberViewHodler holder, GroupMemberInfo info, View view) {
        TextView remove = new TextView(view.getContext());
        remove.setText("移出群聊");
        PopupWindow window = new PopupWindow(remove, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        remove.setOnClickListener(v -> c(adapter, info, window, v));
        window.showAsDropDown(holder.itemView);
    }

    /** The menu's "remove": the member leaves the group and the list. */
    public static void c(GroupMemberAdapter adapter, GroupMemberInfo info, PopupWindow window, View view) {
        window.dismiss();
        V2TIMManager.getGroupManager().kickGroupMember(adapter.groupId, Collections.singletonList(info.getUserId()), "",
                new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupMemberOperationResult> results) {
                        view.post(() -> {
                            adapter.members.remove(info);
                            adapter.notifyDataSetChanged();
                        });
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
    }

    public static class GroupMemberViewHodler extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public GroupMemberViewHodler(TextView itemView) {
            super(itemView);
            this.nameView = itemView;
        }
    }
}
