package com.tencent.qcloud.tuikit.timcommon.component.action;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.R;

import java.util.ArrayList;
import java.util.List;

/** The rows of a pop dialog: one text for each action. */
public class PopDialogAdapter extends BaseAdapter {
    private final List<PopMenuAction> dataSource = new ArrayList<>();

    public void setDataSource(List<PopMenuAction> actions) {
        dataSource.clear();
        if (actions != null) {
            dataSource.addAll(actions);
        }
        b(this);
    }

    /** Redraws the rows. */
    public static void b(PopDialogAdapter adapter) {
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
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.core_bottom_select_sheet_item, parent, false));
        view.setText(dataSource.get(position).getActionName());
        return view;
    }
}
