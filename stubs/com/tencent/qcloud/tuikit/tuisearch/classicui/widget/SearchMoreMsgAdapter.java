package com.tencent.qcloud.tuikit.tuisearch.classicui.widget;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUICore;

import java.util.ArrayList;
import java.util.List;

/** The messages of one chat that hold the keyword; a tap opens the chat at that message. */
public class SearchMoreMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<V2TIMMessage> messages = new ArrayList<>();
    private final String chatId;
    private final String chatName;
    private final int chatType;

    public SearchMoreMsgAdapter(String chatId, String chatName, int chatType) {
        this.chatId = chatId;
        this.chatName = chatName;
        this.chatType = chatType;
    }

    public void setDataSource(List<V2TIMMessage> list) {
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // In this stub each row is a bare padded TextView holding the sender and the message text,
        // unlike the TUIKit search list, whose rows also show an avatar.
        TextView row = new TextView(parent.getContext());
        row.setPadding(32, 24, 32, 24);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        V2TIMMessage message = messages.get(position);
        String text = message.getTextElem() == null ? "" : message.getTextElem().getText();
        ((TextView) holder.itemView).setText(message.getSender() + ": " + text);
        holder.itemView.setOnClickListener(v -> b(this, holder.getAdapterPosition(), v));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static void b(SearchMoreMsgAdapter adapter, int position, View view) {
        if (position < 0 || position >= adapter.messages.size()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("chatId", adapter.chatId);
        bundle.putString("chatName", adapter.chatName);
        bundle.putInt("chatType", adapter.chatType);
        bundle.putString("locateMessageID", adapter.messages.get(position).getMsgID());
        TUICore.startActivity(adapter.chatType == 2 ? "TUIGroupChatActivity" : "TUIC2CChatActivity", bundle);
    }
}
