package com.tencent.qcloud.tuikit.timcommon.component.action;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.R;

import java.util.ArrayList;
import java.util.List;

/** The rows of a pop menu: an icon and a text for each action. */
public class PopMenuAdapter extends BaseAdapter {
    private final List<PopMenuAction> dataSource = new ArrayList<>();

    public void setDataSource(List<PopMenuAction> actions) {
        dataSource.clear();
        if (actions != null) {
            dataSource.addAll(actions);
        }
        b(this);
    }

    /** Redraws the rows. */
    public static void b(PopMenuAdapter adapter) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.core_pop_menu_item, parent, false);
        PopMenuAction action = dataSource.get(position);
        ImageView icon = view.findViewById(R.id.pop_menu_icon);
        if (action.getIconResId() != 0) {
            icon.setImageResource(action.getIconResId());
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.pop_menu_label)).setText(action.getActionName());
        return view;
    }
}
