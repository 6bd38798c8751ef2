package com.google.android.material.navigation;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * Stand-in for Material 1.4's navigation bar item view: the view of one menu item.
 */
public class NavigationBarItemView extends FrameLayout {
    private MenuItemImpl itemData;

    public NavigationBarItemView(Context context) {
        super(context);
    }

    public void initialize(MenuItemImpl itemData, int menuType) {
        this.itemData = itemData;
    }

    public MenuItemImpl getItemData() {
        return itemData;
    }
}
