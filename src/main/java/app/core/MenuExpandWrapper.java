/*
 * Adapts an action-expand listener so it receives items wrapped by the owning MenuItemWrapper
 * instead of the raw ones the framework passes; each callback wraps first and returns the
 * listener's answer unchanged, which decides whether the expand or collapse proceeds.
 */
package app.core;

import android.view.MenuItem;

public final class MenuExpandWrapper implements MenuItem.OnActionExpandListener {
    public final MenuItemWrapper owner;
    public final MenuItem.OnActionExpandListener listener;

    public MenuExpandWrapper(MenuItemWrapper owner, MenuItem.OnActionExpandListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        MenuItem wrapped = this.owner.wrapMenuItem(item);
        return this.listener.onMenuItemActionCollapse(wrapped);
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        MenuItem wrapped = this.owner.wrapMenuItem(item);
        return this.listener.onMenuItemActionExpand(wrapped);
    }
}
