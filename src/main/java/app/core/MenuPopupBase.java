/*
 * Base for menu popups that show a MenuBuilder as a list and also act as its MenuPresenter and
 * item-click listener. Static helpers size the list to its widest row and check for icons. Clicks
 * become menu item actions. The view-related presenter calls are stubs, and getMenuView is refused
 * outright.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuAdapter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;

public abstract class MenuPopupBase implements ListPopup,MenuPresenter,AdapterView.OnItemClickListener {
    public Rect bounds;
    /**
     * Measures each row unconstrained and returns the widest width, capped: maxWidth comes back as
     * soon as one row reaches it. An empty adapter gives 0.
     */
    public static int measureContent(MenuAdapter adapter,Context context,int maxWidth) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0,0);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,0);
        int count = adapter.getCount();
        int maxItemWidth = 0;
        int lastType = 0;
        FrameLayout viewGroup = null;
        View iter = null;
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            // A recycled view is reused only for a row of the same view type, and a type change
            // makes the adapter build a new one.
            if (type != lastType) {
                iter = null;
                lastType = type;
            }
            // One FrameLayout, created on first use, serves as the parent for every getView call.
            if (viewGroup == null)
                viewGroup = new FrameLayout(context);
            iter = adapter.getView(i,iter,viewGroup);
            iter.measure(widthSpec,heightSpec);
            int itemWidth = iter.getMeasuredWidth();
            if (itemWidth >= maxWidth) {
                return maxWidth;
            }
            if (itemWidth > maxItemWidth) {
                maxItemWidth = itemWidth;
            }
        }
        return maxItemWidth;
    }
    /**
     * Returns true as soon as one item is both visible and has an icon. Hidden items with icons do
     * not count.
     */
    public static boolean hasVisibleIcons(MenuBuilder menu) {
        int count = menu.size();
        for (int i = 0;i < count;i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && item.getIcon() != null) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void onItemClick(AdapterView parent,View childView,int position,long id) {
        ListAdapter listAdapter = (ListAdapter) parent.getAdapter();
        // A list with header views wraps the menu adapter, so it is unwrapped to reach the menu.
        // The clicked item still comes from the outer adapter, whose positions include the
        // headers.
        MenuAdapter menuAdapter = listAdapter instanceof HeaderViewListAdapter
                ? (MenuAdapter) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter()
                : (MenuAdapter) listAdapter;
        // Passes flag 4 for an ObserverHolder (the cascading popup) and 0 otherwise.
        menuAdapter.getAdapterMenu().performItemAction((MenuItem) listAdapter.getItem(position),this,!(this instanceof ObserverHolder) ? 0 : 4);
    }

    public abstract void addMenu(MenuBuilder menu);
    public abstract void setAnchorView(View anchor);
    public abstract void setForceShowIcon(boolean show);
    public abstract void setGravity(int gravity);
    public abstract void setHorizontalOffset(int offset);
    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);
    public abstract void setShowTitle(boolean show);

    public abstract void setVerticalOffset(int offset);
    /**
     * The popup never expands or collapses action views, so both calls report false.
     */
    @Override
    public final boolean collapseItemActionView(MenuBuilder menu,MenuItemImpl item) {
        return false;
    }
    @Override
    public final boolean expandItemActionView(MenuBuilder menu,MenuItemImpl item) {
        return false;
    }

    @Override
    public final void initForMenu(Context context,MenuBuilder menu) {
    }

    @Override
    public final MenuView getMenuView(ViewGroup root) {
        throw new UnsupportedOperationException("MenuPopups manage their own views");
    }

    @Override
    public final int getId() {
        return 0;
    }
}
