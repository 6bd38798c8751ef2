/*
 * Lets a menu item view be bound to the MenuItemImpl it shows and read that item back.
 */
package app.core;

import androidx.appcompat.view.menu.MenuItemImpl;

public interface MenuItemView {
    MenuItemImpl getItemData();

    void setItemData(MenuItemImpl itemData);
}
