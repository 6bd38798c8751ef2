/*
 * List adapter that shows each item of a list as text in a dropdown row inflated from a fixed
 * layout. getView inflates a row only when no recycled view is offered. It caches the row's
 * TextView in a DropdownHolder stored as the view's tag, then fills that TextView from getItem.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class DropdownAdapter extends BaseAdapter
{
    public final Context context;
    public final List<?> items;
    public final int layoutResId;
    public final int textViewId;

    public DropdownAdapter(final Context context, final List<?> items) {
        this.context = context;
        this.items = items;
        this.layoutResId = LayoutIds.item_dropdown_menu;
        this.textViewId = ViewIds.content;
    }

    @Override
    public final int getCount() {
        final List<?> items = this.items;
        int size;
        // A null list is treated as empty, so the dropdown shows no rows instead of failing.
        if (items != null) {
            size = items.size();
        }
        else {
            size = 0;
        }
        return size;
    }

    @Override
    public final Object getItem(final int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        // The position doubles as the id, so ids stay stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public final View getView(final int position, View view, final ViewGroup viewGroup) {
        DropdownHolder holder;
        // Recycled views already carry the holder set below, so findViewById runs once per
        // inflated row rather than on every bind.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(this.layoutResId, viewGroup, false);
            holder = new DropdownHolder();
            holder.textView = (TextView)view.findViewById(this.textViewId);
            view.setTag((Object)holder);
        }
        else {
            holder = (DropdownHolder)view.getTag();
        }
        final Object item = this.getItem(position);
        // Strings are set directly; any other item is shown through its toString.
        if (item instanceof String) {
            holder.textView.setText((CharSequence)item);
        }
        else {
            holder.textView.setText((CharSequence)item.toString());
        }
        return view;
    }
}
