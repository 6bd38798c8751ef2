/*
 * Hides one row by remembering where the expanded item sits among the non-action items. getCount
 * drops one and getItem skips that index, so positions past it map one further along. The index is
 * looked up in the constructor and again before each data-change notice, which keeps count and
 * items in step with the menu.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;

import java.util.ArrayList;

/**
 * Rows of a ListMenuPresenter: the menu's non-action items, leaving out the item whose action
 * view is expanded.
 */
public final class MenuListAdapter extends BaseAdapter {
    public final ListMenuPresenter presenter;
    public int expandedIndex = -1;

    public MenuListAdapter(ListMenuPresenter presenter) {
        this.presenter = presenter;
        findExpandedIndex();
    }

    @Override
    public int getCount() {
        int count = presenter.mMenu.getNonActionItems().size();
        return expandedIndex < 0 ? count : count - 1;
    }

    @Override
    public MenuItemImpl getItem(int position) {
        ArrayList<MenuItemImpl> items = presenter.mMenu.getNonActionItems();
        // A position at or past the hidden index reads the next item; e.g. with expandedIndex 2,
        // position 2 returns item 3.
        if (expandedIndex >= 0 && position >= expandedIndex) {
            position++;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows are reused. The row layout must implement MenuView.ItemView, as the
            // cast below requires.
            convertView = presenter.mInflater.inflate(presenter.mItemLayoutRes, parent, false);
        }
        ((MenuView.ItemView) convertView).initialize(getItem(position), 0);
        return convertView;
    }

    public void findExpandedIndex() {
        expandedIndex = -1;
        MenuItemImpl expanded = presenter.mMenu.getExpandedItem();
        if (expanded != null) {
            expandedIndex = presenter.mMenu.getNonActionItems().indexOf(expanded);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Recomputed before notifying, so the list reads the new count and mapping.
        findExpandedIndex();
        super.notifyDataSetChanged();
    }
}
