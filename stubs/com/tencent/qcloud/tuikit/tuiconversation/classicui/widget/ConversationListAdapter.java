package com.tencent.qcloud.tuikit.tuiconversation.classicui.widget;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/** The rows of the conversation list: avatar, title and unread count; a tap opens the chat. */
public class ConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<ConversationInfo> conversations = new ArrayList<>();
    private String searchKeyword;
    private OnItemLongClickListener onItemLongClickListener;

    public void setDataSource(List<ConversationInfo> list) {
        conversations.clear();
        conversations.addAll(list);
        notifyDataSetChanged();
    }

    public List<ConversationInfo> getDataSource() {
        return conversations;
    }

    /** In search, a tap opens the chat at the keyword. */
    public void setSearchKeyword(String keyword) {
        this.searchKeyword = keyword;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        int size = (int) (48 * parent.getResources().getDisplayMetrics().density);
        row.addView(new ConversationIconView(parent.getContext()), new LinearLayout.LayoutParams(size, size));
        row.addView(new TextView(parent.getContext()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(new TextView(parent.getContext()));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConversationInfo info = conversations.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        ((ConversationIconView) row.getChildAt(0)).setConversation(info);
        ((TextView) row.getChildAt(1)).setText(info.getTitle());
        ((TextView) row.getChildAt(2)).setText(info.getUnRead() > 0 ? String.valueOf(info.getUnRead()) : "");
        if (searchKeyword == null) {
            row.setOnClickListener(v -> e(position, v, info, this, null));
        } else {
            String keyword = searchKeyword;
            row.setOnClickListener(v -> c(position, v, info, this, keyword));
        }
        row.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemLongClick(v, info);
            }
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    private static void openChat(ConversationInfo info, String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("chatId", info.getId());
        bundle.putString("chatName", info.getTitle());
        bundle.putInt("chatType", info.isGroup() ? 2 : 1);
        bundle.putString("groupType", info.getGroupType());
        if (keyword != null) {
            bundle.putString("keyword", keyword);
        }
        TUICore.startActivity(info.isGroup() ? "TUIGroupChatActivity" : "TUIC2CChatActivity", bundle);
    }

    /** Opens the chat. */
    public static void e(int position, View view, ConversationInfo info, ConversationListAdapter adapter, String keyword) {
        openChat(info, null);
    }

    /** Opens the chat found by a search, at the keyword. */
    public static void c(int position, View view, ConversationInfo info, ConversationListAdapter adapter, String keyword) {
        openChat(info, keyword);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, ConversationInfo info);
    }
}
