package com.tencent.qcloud.tuikit.tuisearch.classicui.widget;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.TUICore;

import java.util.ArrayList;
import java.util.List;

/** Found users or groups; a tap opens the chat with the one tapped. Shows a few until expanded. */
public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int FOLDED_COUNT = 3;
    private final List<Item> items = new ArrayList<>();
    private boolean expanded;

    public void setDataSource(List<Item> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // In this stub each row is a bare padded TextView holding the title and id, unlike the
        // TUIKit search list, whose rows also show an avatar.
        TextView row = new TextView(parent.getContext());
        row.setPadding(32, 24, 32, 24);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = items.get(position);
        ((TextView) holder.itemView).setText(item.title + " (" + item.id + ")");
        holder.itemView.setOnClickListener(v -> b(this, holder.getAdapterPosition(), v));
    }

    @Override
    public int getItemCount() {
        return expanded ? items.size() : Math.min(items.size(), FOLDED_COUNT);
    }

    /** Opens the chat with the user or group. */
    public static void b(SearchResultAdapter adapter, int position, View view) {
        if (position < 0 || position >= adapter.items.size()) {
            return;
        }
        Item item = adapter.items.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("chatId", item.id);
        bundle.putString("chatName", item.title);
        bundle.putInt("chatType", item.isGroup ? 2 : 1);
        TUICore.startActivity(item.isGroup ? "TUIGroupChatActivity" : "TUIC2CChatActivity", bundle);
    }

    public static class Item {
        public final String id;
        public final String title;
        public final boolean isGroup;

        public Item(String id, String title, boolean isGroup) {
            this.id = id;
            this.title = title;
            this.isGroup = isGroup;
        }
    }
}
