package app.core;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

/**
 * Sub-menu of a MenuWithSubMenus: a change to its items is passed on to the parent menu, which
 * shows them inline.
 */
public final class NestedSubMenu extends SubMenuBuilder {
    public NestedSubMenu(Context context, MenuBuilder parent, MenuItemImpl item) {
        super(context, parent, item);
    }

    @Override
    public void onItemsChanged(boolean structureChanged) {
        super.onItemsChanged(structureChanged);
        ((MenuBuilder) getParentMenu()).onItemsChanged(structureChanged);
    }
}
