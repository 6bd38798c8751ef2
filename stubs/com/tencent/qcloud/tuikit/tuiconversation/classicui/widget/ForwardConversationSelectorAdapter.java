package com.tencent.qcloud.tuikit.tuiconversation.classicui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/** The conversations to forward to; a tap picks or unpicks one. */
public class ForwardConversationSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<ConversationInfo> conversations = new ArrayList<>();
    private final List<ConversationInfo> selected = new ArrayList<>();

    public void setDataSource(List<ConversationInfo> list) {
        conversations.clear();
        conversations.addAll(list);
        selected.retainAll(list);
        notifyDataSetChanged();
    }

    public List<ConversationInfo> getSelected() {
        return selected;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckedTextView row = new CheckedTextView(parent.getContext());
        row.setCheckMarkDrawable(android.R.drawable.checkbox_off_background);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConversationInfo info = conversations.get(position);
        CheckedTextView row = (CheckedTextView) holder.itemView;
        row.setText(info.getTitle());
        row.setChecked(selected.contains(info));
        row.setCheckMarkDrawable(row.isChecked() ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        row.setOnClickListener(v -> b(this, holder.getAdapterPosition(), v));
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    public static void b(ForwardConversationSelectorAdapter adapter, int position, View view) {
        if (position < 0 || position >= adapter.conversations.size()) {
            return;
        }
        ConversationInfo info = adapter.conversations.get(position);
        if (!adapter.selected.remove(info)) {
            adapter.selected.add(info);
        }
        adapter.notifyItemChanged(position);
    }
}
