package com.tencent.qcloud.tuikit.tuicontact.classicui.widget;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMFriendshipManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuicontact.bean.FriendApplicationBean;

import java.util.ArrayList;
import java.util.List;

import app.core.FriendApplicationClickListener;

/** The friend requests received: each row has accept and refuse buttons. */
public class NewFriendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<FriendApplicationBean> applications = new ArrayList<>();

    /** Loads the requests others sent the user from the IM SDK. */
    public void loadApplications() {
        V2TIMManager.getFriendshipManager().getFriendApplicationList(new V2TIMValueCallback<V2TIMFriendApplicationResult>() {
            @Override
            public void onSuccess(V2TIMFriendApplicationResult result) {
                List<FriendApplicationBean> list = new ArrayList<>();
                for (V2TIMFriendApplication application : result.getFriendApplicationList()) {
                    if (application.getType() != V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN) {
                        continue;
                    }
                    FriendApplicationBean bean = new FriendApplicationBean();
                    bean.setUserId(application.getUserID());
                    bean.setNickName(application.getNickname());
                    bean.setAddWording(application.getAddWording());
                    bean.setFriendApplication(application);
                    list.add(bean);
                }
                setDataSource(list);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    public void setDataSource(List<FriendApplicationBean> list) {
        applications.clear();
        applications.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.addView(new TextView(parent.getContext()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button accept = new Button(parent.getContext());
        accept.setText("同意");
        row.addView(accept);
        Button refuse = new Button(parent.getContext());
        refuse.setText("拒绝");
        row.addView(refuse);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FriendApplicationBean bean = applications.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        String state = bean.getState() == FriendApplicationBean.STATE_ACCEPTED ? " (已同意)"
                : bean.getState() == FriendApplicationBean.STATE_REFUSED ? " (已拒绝)" : "";
        ((TextView) row.getChildAt(0)).setText(bean.getNickName() + ": " + bean.getAddWording() + state);
        boolean pending = bean.getState() == FriendApplicationBean.STATE_PENDING;
        row.getChildAt(1).setEnabled(pending);
        row.getChildAt(2).setEnabled(pending);
        row.setOnClickListener(new FriendApplicationClickListener(this, bean, 0));
        row.getChildAt(1).setOnClickListener(new FriendApplicationClickListener(this, bean, 1));
        row.getChildAt(2).setOnClickListener(new FriendApplicationClickListener(this, bean, 2));
    }

    @Override
    public int getItemCount() {
        return applications.size();
    }

    private void answered(FriendApplicationBean bean, int state, View view) {
        bean.setState(state);
        view.post(this::notifyDataSetChanged);
    }

    /** Opens the profile of whoever asked. */
    public static void d(NewFriendListAdapter adapter, FriendApplicationBean bean, View view) {
        Bundle param = new Bundle();
        param.putString("chatId", bean.getUserId());
        TUICore.startActivity("FriendProfileActivity", param);
    }

    /** Accepts the request; the two become friends. */
    public static void c(NewFriendListAdapter adapter, FriendApplicationBean bean, View view) {
        V2TIMManager.getFriendshipManager().acceptFriendApplication(bean.getFriendApplication(),
                V2TIMFriendshipManager.V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
                    @Override
                    public void onSuccess(V2TIMFriendOperationResult result) {
                        adapter.answered(bean, FriendApplicationBean.STATE_ACCEPTED, view);
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
    }

    /** Refuses the request. */
    public static void b(NewFriendListAdapter adapter, FriendApplicationBean bean, View view) {
        V2TIMManager.getFriendshipManager().refuseFriendApplication(bean.getFriendApplication(),
                new V2TIMValueCallback<V2TIMFriendOperationResult>() {
                    @Override
                    public void onSuccess(V2TIMFriendOperationResult result) {
                        adapter.answered(bean, FriendApplicationBean.STATE_REFUSED, view);
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
    }
}
