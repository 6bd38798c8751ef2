package com.tencent.qcloud.tuikit.timcommon.component.action;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.R;

/** The rows of a pop dialog: one text for each action, without the menu's icon. */
public class PopDialogAdapter extends PopMenuAdapter {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.core_bottom_select_sheet_item, parent, false));
        view.setText(((PopMenuAction) getItem(position)).getActionName());
        return view;
    }
}
