package app.core;

import android.content.Context;
import android.os.Parcelable;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;

/**
 * Contract for an object that presents a MenuBuilder. It is bound to a menu with initForMenu,
 * refreshed through updateMenu, and reports to a MenuPresenter.Callback. It also handles item
 * expansion and submenu selection, and saves and restores its state as a Parcelable.
 */
public interface MenuViewPresenter {
    boolean hasOverflow();

    void initForMenu(Context context, MenuBuilder menuBuilder);

    int getId();

    void updateMenu(MenuBuilder menuBuilder, boolean state);

    void setCallback(MenuPresenter.Callback menuPresenterCallback);

    boolean shouldShowItem(MenuItemImpl shared);

    boolean expandItem(MenuItemImpl shared);

    void restoreState(Parcelable parcelable);

    Parcelable saveState();

    boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder);

    void setCollapsed(boolean collapsed);
}
