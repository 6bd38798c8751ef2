/*
 * Abstract base for a MenuPresenter that keeps the construction context, an inflater for it, and
 * fixed column and row counts. The menu, activity context, callback, view and id fields are public
 * and assigned elsewhere. Expanding or collapsing item action views is always refused with false.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;

public abstract class BaseListItem implements MenuPresenter {
    public final int rows;
    public final Context context;
    public final LayoutInflater inflater;
    public MenuBuilder itemSource;
    public Context activityContext;
    public MenuPresenter.Callback listener;
    public MenuView menuView;
    public final int columns;
    public int itemId;

    public BaseListItem(Context context, int columns, int rows) {
        this.context = context;
        // The inflater is bound to the construction context, not to activityContext.
        inflater = LayoutInflater.from(context);
        this.columns = columns;
        this.rows = rows;
    }

    @Override
    public final boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl menuItemImpl) {
        return false;
    }

    @Override
    public final int getId() {
        // Returns 0 until itemId is assigned.
        return itemId;
    }

    @Override
    public final boolean expandItemActionView(MenuBuilder menu, MenuItemImpl menuItemImpl) {
        return false;
    }

    @Override
    public final void setCallback(MenuPresenter.Callback callback) {
        this.listener = callback;
    }
}
