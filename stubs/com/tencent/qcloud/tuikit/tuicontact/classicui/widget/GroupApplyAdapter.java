package com.tencent.qcloud.tuikit.tuicontact.classicui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupApplyInfo;

import java.util.ArrayList;
import java.util.List;

/** The requests to join a group: who asks and why, with a button to accept. */
public class GroupApplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<GroupApplyInfo> applies = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void setDataSource(List<GroupApplyInfo> list) {
        applies.clear();
        applies.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.addView(new TextView(parent.getContext()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(new Button(parent.getContext()));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupApplyInfo info = applies.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        ((TextView) row.getChildAt(0)).setText(info.getFromUserNickName() + ": " + info.getRequestMsg());
        Button accept = (Button) row.getChildAt(1);
        accept.setText(info.isStatusHandled() ? "已处理" : "同意");
        accept.setEnabled(!info.isStatusHandled());
        accept.setOnClickListener(v -> c(this, info, v));
        row.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(info);
            }
        });
    }

    @Override
    public int getItemCount() {
        return applies.size();
    }

    /** Accepts the request. */
    public static void c(GroupApplyAdapter adapter, GroupApplyInfo info, View view) {
        view.setEnabled(false);
        V2TIMManager.getGroupManager().acceptGroupApplication(info.getGroupApplication(), "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                info.setStatus(GroupApplyInfo.APPLIED);
                view.post(adapter::notifyDataSetChanged);
            }

            @Override
            public void onError(int code, String desc) {
                view.post(() -> view.setEnabled(true));
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(GroupApplyInfo info);
    }
}
