/*
 * Presents a MenuBuilder as a RecyclerView-based navigation list. initForMenu keeps the menu and
 * inflater and reads the separator padding; getMenuView then inflates the list and header once and
 * attaches a NavigationMenuAdapter built over this presenter. updateMenuView has the adapter
 * rebuild its rows from the menu and refresh. Sub-menus, action items and saved state get no
 * handling of their own.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.view.menu.SubMenuBuilder;

import com.google.android.material.internal.NavigationMenuView;

/**
 * Shows a menu as the list of a navigation drawer: a header, then the items, sub-menu titles and
 * separators built by NavigationMenuAdapter. The item style fields are read when rows are bound.
 */
public final class NavigationMenuPresenter implements MenuPresenter {
    public MenuBuilder menu;
    public NavigationMenuAdapter adapter;
    public NavigationMenuView menuView;
    public LinearLayout headerLayout;
    public LayoutInflater inflater;
    public MenuPresenter.Callback callback;
    public int id;
    public int spacerPadding;
    public ColorStateList iconTintList;
    public boolean textAppearanceSet;
    public int textAppearance;
    public ColorStateList textColor;
    public Drawable itemBackground;
    public int horizontalPadding;
    public int iconPadding;
    public boolean iconSizeSet;
    public int iconSize;
    public int maxLines = 1;
    public final View.OnClickListener onClickListener = new ClickDispatcher(this, 5);

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
        // initForMenu must come before getMenuView, which inflates with this inflater.
        inflater = LayoutInflater.from(context);
        this.menu = menu;
        // Kept as a pixel offset from the separator padding dimension.
        spacerPadding = context.getResources().getDimensionPixelOffset(DimenResources.design_navigation_separator_vertical_padding);
    }

    @Override
    public MenuView getMenuView(ViewGroup root) {
        // The view, header and adapter are made on the first call only; later calls return the
        // same list even for another root.
        if (menuView == null) {
            menuView = (NavigationMenuView) inflater.inflate(LayoutResources.design_navigation_menu, root, false);
            menuView.setAccessibilityDelegateCompat(new NavigationMenuAccessibilityDelegate(this, menuView));
            headerLayout = (LinearLayout) inflater.inflate(LayoutResources.design_navigation_item_header, menuView, false);
            // An adapter set earlier is kept rather than replaced.
            if (adapter == null) {
                adapter = new NavigationMenuAdapter(this);
            }
            menuView.setAdapter(adapter);
        }
        return menuView;
    }

    @Override
    public void updateMenuView(boolean cleared) {
        // Before getMenuView creates the adapter this call does nothing.
        if (adapter != null) {
            adapter.rebuildItems();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setCallback(MenuPresenter.Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        // Returns false, so this presenter does not open selected sub-menus.
        return false;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // Closing is only forwarded when a callback has been set.
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public boolean flagActionItems() {
        return false;
    }

    @Override
    public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Nothing is saved, and restore ignores what it gets.
        return null;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
    }
}
