package com.tencent.qcloud.tuikit.tuicontact.classicui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuicontact.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuicontact.interfaces.GroupMemberGridListener;

import java.util.ArrayList;
import java.util.List;

/** The member grid on a group's profile; a tap goes to the grid listener. */
public class GroupMemberGridAdapter extends BaseAdapter {
    private final List<GroupMemberInfo> members = new ArrayList<>();
    private GroupMemberGridListener listener;

    public void setDataSource(List<GroupMemberInfo> list) {
        members.clear();
        members.addAll(list);
        notifyDataSetChanged();
    }

    public List<GroupMemberInfo> getDataSource() {
        return members;
    }

    public void setGroupMemberGridListener(GroupMemberGridListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public GroupMemberInfo getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        GroupMemberInfo info = members.get(position);
        view.setText(info.getDisplayName());
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGroupMemberClicked(info);
            }
        });
        return view;
    }
}
