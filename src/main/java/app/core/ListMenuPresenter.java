/*
 * Shows a MenuBuilder's items as a list in an ExpandedMenuView backed by a MenuListAdapter.
 * getMenuView inflates the view once, and getMenuView or onSubMenuSelected creates the adapter
 * when it is missing. initForMenu stores the menu that item clicks act on, so it must run before
 * any click. A sub-menu with visible items opens in a dialog that is driven by a second presenter
 * of this class, whose callback is a SubMenuDialogHelper. Saved state is the view hierarchy state
 * in a Bundle.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.view.menu.SubMenuBuilder;

public final class ListMenuPresenter implements MenuPresenter, AdapterView.OnItemClickListener {

    public final int mItemLayoutRes;

    public ListMenuPresenter(Context context, int layout) {
        mItemLayoutRes = layout;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public MenuBuilder mMenu;

    public ExpandedMenuView mMenuView;

    public MenuListAdapter mAdapter;

    public MenuPresenter.Callback mCallback;

    @Override
    public void setCallback(MenuPresenter.Callback callback) {
        mCallback = callback;
    }

    @Override
    public MenuView getMenuView(ViewGroup root) {
        // The view and its adapter are set up once and reused on later calls. Inflating with
        // attachToRoot false takes layout params from root without adding the view to it.
        if (mMenuView == null) {
            mMenuView = (ExpandedMenuView) mInflater.inflate(LayoutResources.abc_expanded_menu_layout, root, false);
            if (mAdapter == null) {
                mAdapter = new MenuListAdapter(this);
            }
            mMenuView.setAdapter(mAdapter);
            mMenuView.setOnItemClickListener(this);
        }
        return mMenuView;
    }

    @Override
    public void updateMenuView(boolean cleared) {
        MenuListAdapter adapter = mAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Reads the array that onSaveInstanceState stored under the same key; state must be a
        // Bundle for the cast. Restoring calls mMenuView, so getMenuView must have run first.
        SparseArray<Parcelable> container =
                ((Bundle) state).getSparseParcelableArray("android:menu:list");
        if (container != null) {
            mMenuView.restoreHierarchyState(container);
        }
    }

    @Override
    public boolean flagActionItems() {
        return false;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // No view yet means there is nothing to save, and callers get null instead of a Bundle.
        if (mMenuView == null) {
            return null;
        }

        Bundle bundle = new Bundle();
        SparseArray<Parcelable> container = new SparseArray<>();
        if (mMenuView != null) {
            mMenuView.saveHierarchyState(container);
        }

        bundle.putSparseParcelableArray("android:menu:list", container);
        return bundle;
    }

    @Override
    public int getId() {
        return 0;
    }

    public Context mContext;

    public LayoutInflater mInflater;

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
        if (mContext != null) {
            mContext = context;

            if (mInflater == null) {
                mInflater = LayoutInflater.from(mContext);
            }
        }

        // onItemClick dereferences mMenu, so this assignment must happen before the list takes
        // clicks.
        mMenu = menu;
        MenuListAdapter adapter = mAdapter;
        if (adapter != null) {
            // refresh
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Displays the sub-menu provided in the {@link SubMenuBuilder} in a dialog.
     * Checks whether the menu has visible items.
     *
     * @param subMenu a sub-menu to display in the dialog.
     * @return <code>true</code> if a dialog with the given {@link SubMenuBuilder} is shown.
     */
    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        // A sub-menu with no visible items returns false without building a dialog.
        if (subMenu.hasVisibleItems()) {
            // submenu
            SubMenuDialogHelper helper = new SubMenuDialogHelper(subMenu);

            Context context;
            DialogBuilder builder = new DialogBuilder(context = subMenu.getContext());
            // The new presenter is built from the dialog builder's context and the list item
            // layout, and is registered on the sub-menu. Its callback is the helper, so closing or
            // clicking inside the dialog reaches the helper rather than this presenter.
            ListMenuPresenter presenter = new ListMenuPresenter(((DialogParams) builder.store).context,
                    LayoutResources.abc_list_menu_item_layout);
            helper.mPresenter = presenter;
            presenter.mCallback = helper;
            subMenu.addMenuPresenter(presenter, context);

            ListMenuPresenter helperPresenter = helper.mPresenter;
            if (helperPresenter.mAdapter == null) {
                helperPresenter.mAdapter = new MenuListAdapter(helperPresenter);
            }
            MenuListAdapter adapter = helperPresenter.mAdapter;

            DialogParams params = (DialogParams) builder.store;
            params.listAdapter = adapter;
            params.itemClickListener = helper;
            View headerView = subMenu.getHeaderView();
            // A header view takes the place of the icon and title; the icon and title are used
            // only when there is no header view.
            if (headerView != null) {
                params.customView = headerView;
            } else {
                params.icon = subMenu.getHeaderIcon();
                CharSequence title = subMenu.getHeaderTitle();
                params.title = title;
            }
            params.keyListener = helper;

            // show it as an attached dialog that does not take input method focus
            (helper.mDialog = builder.create()).setOnDismissListener(helper);
            WindowManager.LayoutParams attributes = helper.mDialog.getWindow().getAttributes();
            attributes.type = 1003;
            attributes.flags |= 0x20000;
            helper.mDialog.show();

            // The callback hears about the sub-menu only after the dialog is shown.
            MenuPresenter.Callback callback = mCallback;
            if (callback != null) {
                callback.onOpenSubMenu(subMenu);
            }

            return true;
        } else {
            // unavailable
            return false;
        }
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        MenuPresenter.Callback callback = mCallback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    // always false
    @Override
    public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    // always false
    @Override
    public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Maps the clicked position to a menu item through the adapter and lets the menu perform
        // it, with this presenter as the invoker and flags 0.
        mMenu.performItemAction(mAdapter.getItem(position), this, 0);
    }
}
