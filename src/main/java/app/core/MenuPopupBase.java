package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

/**
 * Shared base for menu popups: content measuring and click dispatch. The presenter hooks below do
 * nothing.
 */
public abstract class MenuPopupBase implements ListPopup,MenuViewPresenter,AdapterView.OnItemClickListener {
    public Rect bounds;
    /**
     * Returns the widest item width, capped at maxWidth. It returns as soon as one item reaches
     * the cap, and returns 0 for an empty adapter.
     */
    public static int measureContent(MenuItemsAdapter adapter,Context context,int maxWidth) {
        // Mode 0 is UNSPECIFIED, so each item reports its natural size.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0,0);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,0);
        int count = adapter.getCount();
        int maxItemWidth = 0;
        int lastType = 0;
        FrameLayout viewGroup = null;
        View iter = null;
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            // A recycled view is reused only among items of the same view type. A type change
            // discards it.
            if (type != lastType) {
                iter = null;
                lastType = type;
            }
            // The parent passed to getView is created once, and only when there is at least one
            // item.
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
    public static boolean hasVisibleIcons(MenuModel menu) {
        int count = menu.size();
        for (int i = 0;i < count;i++) {
            MenuItem item = menu.getItem(i);
            // Hidden items do not count, even if they have an icon.
            if (item.isVisible() && item.getIcon() != null) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void onItemClick(AdapterView parent,View childView,int position,long id) {
        ListAdapter listAdapter = (ListAdapter) parent.getAdapter();
        // Headers wrap the list in a HeaderViewListAdapter. It is unwrapped to reach the menu, but
        // the item is read from the outer adapter, so the position includes headers.
        MenuItemsAdapter menuAdapter = listAdapter instanceof HeaderViewListAdapter
                ? (MenuItemsAdapter) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter()
                : (MenuItemsAdapter) listAdapter;
        // Passes flag 4 for a NestedMenuPopup and 0 otherwise.
        menuAdapter.menu.performItemAction((MenuItem) listAdapter.getItem(position),this,!(this instanceof NestedMenuPopup) ? 0 : 4);
    }

    public abstract void addMenu(MenuModel menu);
    public abstract void setAnchor(View anchor);
    public abstract void setShowIcons(boolean show);
    public abstract void setGravity(int gravity);
    public abstract void setHorizontalOffset(int offset);
    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);
    public abstract void setShowTitle(boolean show);

    public abstract void setVerticalOffset(int offset);
    @Override
    public final boolean shouldShowItem(SharedSource item) {
        return false;
    }
    @Override
    public final boolean expandItem(SharedSource item) {
        return false;
    }

    @Override
    public final void initForMenu(Context context,MenuModel menu) {
    }

    @Override
    public final int getId() {
        return 0;
    }
}
