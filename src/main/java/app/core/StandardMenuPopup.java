/*
 * Shows a MenuBuilder's items as one modal drop-down anchored to a view, and registers itself as
 * that menu's presenter. The constructor builds the adapter and MenuPopupWindow. show attaches
 * layout and attach-state listeners to the anchor, measures the content width, adds an optional
 * header and displays the list. onDismiss closes the menu and removes those listeners, and it sets
 * isShown for good, so an instance shows at most once. A submenu opens in a separate
 * MenuPopupHelper at this popup's offsets.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuAdapter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.ListPopupWindow;

public final class StandardMenuPopup extends MenuPopupBase
        implements PopupWindow.OnDismissListener, View.OnKeyListener {

    /**
     * Row layout handed to the MenuAdapter for every item.
     */
    public static final int ITEM_LAYOUT = LayoutResources.abc_popup_menu_item_layout;
    public PopupWindow.OnDismissListener dismissListener;
    public View anchorView;
    /**
     * Measured content width, reused while isContainerInfoValid is true.
     */
    public int containerWidth;
    public final Context context;
    public boolean showTitle;
    public int currentGravity;
    public final boolean overflowOnly;
    public final MenuBuilder menu;
    public final MenuAdapter adapter;
    public final androidx.appcompat.widget.MenuPopupWindow popup;
    public final LayoutListenerRemover attachStateListener;
    /**
     * The constructor's first two int arguments end up here unchanged; they are also passed as the
     * last two arguments to MenuPopupWindow and to each submenu's MenuPopupHelper.
     */
    public final int width;
    public final int height;
    /**
     * Width limit used when measuring items: half the screen width or the pref-dialog dimension,
     * whichever is larger; for a 1080 px screen and a 320 px dimension, this gives 540.
     */
    public final int containerPadding;
    public final PopupLayoutListener globalLayoutListener;
    public View anchor;
    public boolean isContainerInfoValid;
    public MenuPresenter.Callback callback;
    // Observer on which the global layout listener is registered
    public ViewTreeObserver viewTreeObserver;
    /**
     * Set true on dismiss and never cleared, so later show calls throw and isShowing stays false.
     */
    public boolean isShown;

    public StandardMenuPopup(int gravity, int padding, Context context, View anchor, MenuBuilder menu, boolean overflowOnly) {
        this.globalLayoutListener = new PopupLayoutListener(this, 1);
        this.attachStateListener = new LayoutListenerRemover(this, 1);
        this.currentGravity = 0;
        this.context = context;
        this.menu = menu;
        this.overflowOnly = overflowOnly;
        LayoutInflater inflater = LayoutInflater.from(context);
        adapter = new MenuAdapter(menu, inflater, overflowOnly, ITEM_LAYOUT);
        width = gravity;
        height = padding;
        Resources resources = context.getResources();
        containerPadding = Math.max(resources.getDisplayMetrics().widthPixels / 2, resources.getDimensionPixelSize(DimenResources.abc_config_prefDialogWidth));
        this.anchor = anchor;
        popup = new androidx.appcompat.widget.MenuPopupWindow(context, null, gravity, padding);
        // Registering as a presenter is what lets the menu call back into onCloseMenu and
        // updateMenuView.
        menu.addMenuPresenter(this, context);
    }

    @Override
    public void show() {
        // A popup that is already showing is left as it is
        boolean success = this.isShowing();

        // Shows only when not already showing, not yet dismissed and given an anchor; a call after
        // dismissal, or one with no anchor, reaches the throw below.
        if (!success && !this.isShown && this.anchor != null) {
            success = true;

            anchorView = this.anchor;
            ListPopupWindow popupWindow = this.popup;
            popupWindow.setOnDismissListener(this);
            popupWindow.setOnItemClickListener(this);
            popupWindow.setModal(true);
            View anchor = anchorView;
            // The global layout listener is added only when no observer is recorded, so it is not
            // registered twice.
            boolean addGlobalListener = this.viewTreeObserver == null;
            ViewTreeObserver vto = this.viewTreeObserver = anchor.getViewTreeObserver();
            if (addGlobalListener) vto.addOnGlobalLayoutListener(globalLayoutListener);
            anchor.addOnAttachStateChangeListener(attachStateListener);
            popupWindow.setAnchorView(anchor);
            popupWindow.setDropDownGravity(currentGravity);
            // Width is measured once and reused until updateMenuView clears the flag.
            if (!isContainerInfoValid) {
                containerWidth = MenuPopupBase.measureContent(adapter, context, containerPadding);
                isContainerInfoValid = true;
            }
            popupWindow.setContentWidth(containerWidth); // Update width
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            popupWindow.setEpicenterBounds(bounds);
            // ListPopupWindow creates its list view only in show, so it is shown first to get the
            // list, then shown again after the header and adapter are set.
            popupWindow.show();

            ListView listView = popupWindow.getListView();
            listView.setOnKeyListener(this);

            // The header row is added only when a title is requested and the menu has one; it is
            // disabled and not selectable.
            if (this.showTitle && this.menu.getHeaderTitle() != null) {
                FrameLayout titleItemView = (FrameLayout)LayoutInflater.from(context).inflate(LayoutResources.abc_popup_menu_header_item_layout, listView, false);
                TextView titleView = (TextView)titleItemView.findViewById(android.R.id.title);
                if (titleView != null) {
                    titleView.setText(this.menu.getHeaderTitle());
                }
                titleItemView.setEnabled(false);
                listView.addHeaderView(titleItemView, null, false);
            }

            popupWindow.setAdapter(adapter);
            popupWindow.show();
        }

        if (!success) {
            throw new IllegalStateException("StandardMenuPopup cannot be used without an anchor");
        }
    }

    @Override
    public void onCloseMenu(MenuBuilder itemData, boolean included) {
        // Close events for any other menu are ignored, and the callback is not told about them.
        if (itemData != this.menu) return;

        dismiss();

        MenuPresenter.Callback callback = this.callback;
        if (callback != null) callback.onCloseMenu(itemData, included);
    }

    public void dismiss() {
        if (isShowing()) popup.dismiss();
    }

    @Override
    public void updateMenuView(boolean isCollapsed) {
        // Clearing the flag forces the next show to remeasure the width for the changed items.
        isContainerInfoValid = false;
        MenuAdapter listAdapter = adapter;
        if (listAdapter != null) listAdapter.notifyDataSetChanged();
    }

    /**
     * Opens a popup for the given submenu.
     * @param subMenu the submenu to show
     * @return whether the submenu popup was shown
     */
    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        // Submenus with no visible items are not opened, and false is returned.
        if (subMenu.hasVisibleItems()) {
            MenuPopupHelper submenuPopup = new MenuPopupHelper(context, subMenu, anchorView, overflowOnly, width, height);
            submenuPopup.setPresenterCallback(this.callback);
            submenuPopup.setForceShowIcon(MenuPopupBase.hasVisibleIcons(subMenu));
            // This popup's dismiss listener is moved to the submenu and cleared here, so it fires
            // from the submenu's dismissal instead of this one.
            submenuPopup.setOnDismissListener(this.dismissListener);

            this.dismissListener = null;

            // close(false) closes this menu without closing every parent menu.
            menu.close(false);

            ListPopupWindow parentPopupWindow = popup;
            int xOffset = parentPopupWindow.getHorizontalOffset();
            int yOffset = parentPopupWindow.getVerticalOffset();

            // With right gravity, the submenu is shifted by the anchor's width; for example,
            // offset 0 with a 200 px anchor gives 200.
            if ((Gravity.getAbsoluteGravity(currentGravity, anchor.getLayoutDirection())
                    & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) xOffset += anchor.getWidth();

            boolean success = submenuPopup.tryShow(xOffset, yOffset);

            if (success) {
                // Success! Send the callback.
                MenuPresenter.Callback callback = this.callback;
                if (callback != null) callback.onOpenSubMenu(subMenu);

                return true;
            }
        }
        return false;
    }

    @Override
    public void onDismiss() {
        // anchorView was set by show; the dismiss runs only after a show.
        isShown = true;
        menu.close(true);
        ViewTreeObserver vto = this.viewTreeObserver;
        if (vto != null) {
            // A ViewTreeObserver throws once it is no longer alive, so removal uses the anchor's
            // current observer instead.
            if (!vto.isAlive()) viewTreeObserver = anchorView.getViewTreeObserver();
            viewTreeObserver.removeGlobalOnLayoutListener(globalLayoutListener);
            viewTreeObserver = null;
        }
        anchorView.removeOnAttachStateChangeListener(attachStateListener);
        PopupWindow.OnDismissListener listener = this.dismissListener;
        if (listener != null) listener.onDismiss();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent action) {
        // Only the release of the Menu key dismisses the popup; every other key is left unhandled.
        if (action.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public boolean isShowing() {
        return !this.isShown && this.popup.isShowing();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
    }

    @Override
    public void setCallback(MenuPresenter.Callback callback) {
        this.callback = callback;
    }

    @Override
    public ListView getListView() {
        return popup.getListView();
    }

    /**
     * Items are never flagged as action items; every item stays in the list.
     */
    @Override
    public boolean flagActionItems() {
        return false;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // No state is saved, and onRestoreInstanceState ignores what it is given.
        return null;
    }

    @Override
    public void addMenu(MenuBuilder menu) { }

    @Override
    public void setAnchorView(View anchor) {
        // Read only by show, which copies it into anchorView.
        this.anchor = anchor;
    }

    @Override
    public void setForceShowIcon(boolean forceShow) {
        adapter.setForceShowIcon(forceShow);
    }

    @Override
    public void setGravity(int gravity) {
        // Applied as drop-down gravity in show and used for the submenu's x offset.
        currentGravity = gravity;
    }

    @Override
    public void setHorizontalOffset(int x) {
        popup.setHorizontalOffset(x);
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    @Override
    public void setVerticalOffset(int y) {
        popup.setVerticalOffset(y);
    }
}
