package app.core;

/**
 * Lets a view expose and replace the menu item it shows.
 */
public interface MenuItemView {
    SharedSource getItemData();

    void setItemData(SharedSource itemData);
}
