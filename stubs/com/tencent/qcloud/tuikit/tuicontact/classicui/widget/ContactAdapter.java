package com.tencent.qcloud.tuikit.tuicontact.classicui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;

import java.util.ArrayList;
import java.util.List;

/** The rows of a contact list; in select mode each row has a check box. */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> {
    private final List<ContactItemBean> mData = new ArrayList<>();
    private boolean isSelectMode;
    private ContactListView.OnSelectChangedListener onSelectChangedListener;
    private ContactListView.OnItemClickListener onItemClickListener;

    public void setDataSource(List<ContactItemBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<ContactItemBean> getDataSource() {
        return mData;
    }

    public void setSelectMode(boolean selectMode) {
        this.isSelectMode = selectMode;
        notifyDataSetChanged();
    }

    public void setOnSelectChangedListener(ContactListView.OnSelectChangedListener listener) {
        this.onSelectChangedListener = listener;
    }

    public void setOnItemClickListener(ContactListView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContactItemBean item = mData.get(position);
        holder.nameView.setText(item.getDisplayName());
        holder.checkBox.setVisibility(isSelectMode ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(item.isSelected());
        holder.itemView.setEnabled(item.isEnable());
        holder.itemView.setOnClickListener(v -> b(this, holder, v));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** A tap on a row: in select mode it toggles the pick, else it opens the contact. */
    public static void b(ContactAdapter adapter, ViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        if (position < 0 || position >= adapter.mData.size()) {
            return;
        }
        ContactItemBean item = adapter.mData.get(position);
        if (!item.isEnable()) {
            return;
        }
        if (adapter.isSelectMode) {
            item.setSelected(!item.isSelected());
            holder.checkBox.setChecked(item.isSelected());
            if (adapter.onSelectChangedListener != null) {
                adapter.onSelectChangedListener.onSelectChanged(item, item.isSelected());
            }
        } else if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(position, item);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final TextView nameView;

        public ViewHolder(LinearLayout itemView) {
            super(itemView);
            checkBox = new CheckBox(itemView.getContext());
            checkBox.setClickable(false);
            nameView = new TextView(itemView.getContext());
            itemView.addView(checkBox);
            itemView.addView(nameView);
        }
    }
}
