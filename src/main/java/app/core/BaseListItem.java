package app.core;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * Menu presenter base that never shows or expands single items. columns and rows are fixed at
 * construction; itemSource, menuView and listener are assigned later.
 */
public abstract class BaseListItem implements MenuViewPresenter {
    public final int rows;
    public final Context context;
    public final LayoutInflater inflater;
    public MenuBuilder itemSource;
    public Context activityContext;
    public MenuPresenterCallback listener;
    public MenuDisplay menuView;
    public final int columns;
    public int itemId;

    public BaseListItem(Context context, int columns, int rows) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.columns = columns;
        this.rows = rows;
    }

    @Override
    public final boolean shouldShowItem(SharedSource menuItemImpl) {
        return false;
    }

    @Override
    public final int getId() {
        // Returns 0 until itemId is assigned.
        return itemId;
    }

    @Override
    public final boolean expandItem(SharedSource menuItemImpl) {
        return false;
    }

    @Override
    public final void setCallback(MenuPresenterCallback callback) {
        this.listener = callback;
    }
}
