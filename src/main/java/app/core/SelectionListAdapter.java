/*
 * Single-choice list of strings. Each row shows its text and checks its box when the text equals
 * selectedValue, and a click goes to an ItemClickListener that holds this adapter and the item.
 * The adapter's viewType field, fixed at construction, picks the listener code. selectedValue is
 * final, so the checked rows never change for the life of this adapter.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 名称单选列表适配器
 */
public final class SelectionListAdapter extends RecyclerView.Adapter {
    public final List<String> items;
    public final String selectedValue;
    public final Object callback;
    public final int viewType;

    public SelectionListAdapter(List<String> items, String selectedValue, GroupMemberActionHandler callback, int viewType) {
        this.viewType = viewType;
        this.items = items;
        this.selectedValue = selectedValue;
        this.callback = callback;
    }

    /**
     * The switch reads the field, not the viewType parameter. The parameter is 0 for every row
     * here, since getItemViewType is not overridden.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches inflate the same layout and holder; they differ only in the listener
        // type, 1 or 4.
        switch (this.viewType) {
            case 0:
                View view0 = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_card_name_selection, parent, false);
                return new CardViewHolder(view0);
            default:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_card_name_selection, parent, false);
                return new CardViewHolder(view1);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0: {
                CardViewHolder holder0 = (CardViewHolder) holder;
                String item = items.get(position);
                holder0.nameText.setText(item);

                // 设置选中状态
                boolean isSelected = item.equals(selectedValue);
                holder0.checkBox.setChecked(isSelected);

                holder0.itemView.setOnClickListener(new ItemClickListener(this, 1, item));
                break;
            }
            default: {
                CardViewHolder holder1 = (CardViewHolder) holder;
                String item = items.get(position);
                holder1.nameText.setText(item);

                // 设置选中状态
                boolean isSelected = item.equals(selectedValue);
                holder1.checkBox.setChecked(isSelected);
                holder1.itemView.setOnClickListener(new ItemClickListener(this, 4, item));
            }
        }
    }

    @Override
    public int getItemCount() {
        switch (viewType) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }
}
