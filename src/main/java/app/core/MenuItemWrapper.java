package app.core;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.core.internal.view.SupportMenuItem;

/**
 * A support menu item seen as a framework MenuItem. Items handed to its listeners are wrapped
 * the same way.
 */
public final class MenuItemWrapper extends MenuItemWrapperICS {
    public final Context context;

    public MenuItemWrapper(Context context, SupportMenuItem item) {
        super(context, item);
        this.context = context;
    }

    public MenuItem wrapMenuItem(MenuItem item) {
        return item instanceof SupportMenuItem ? new MenuItemWrapper(context, (SupportMenuItem) item) : item;
    }
}
