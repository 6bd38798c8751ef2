/*
 * Menu whose addSubMenu attaches a NestedSubMenu to a newly added item, so the submenu refers back
 * to both this menu and its parent item.
 */
package app.core;

import android.content.Context;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

public final class MenuWithSubMenus extends MenuBuilder {
    public MenuWithSubMenus(final Context context) {
        super(context);
    }

    @Override
    public final SubMenu addSubMenu(final int n, final int n2, final int n3, final CharSequence charSequence) {
        // addInternal creates and registers the item first, because the submenu needs that item.
        final MenuItemImpl item = (MenuItemImpl) this.addInternal(n, n2, n3, charSequence);
        final SubMenuBuilder subMenu = new NestedSubMenu(this.getContext(), this, item);
        item.setSubMenu(subMenu);
        // The submenu's header repeats the parent item's title, read after the submenu has been
        // attached.
        subMenu.setHeaderTitle(item.getTitle());
        return subMenu;
    }
}
