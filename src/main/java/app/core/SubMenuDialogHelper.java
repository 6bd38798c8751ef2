/*
 * Binds a sub-menu to the dialog that lists it. The helper is the dialog's key, click and dismiss
 * listener and the presenter's callback, so the menu and the dialog close together. mDialog and
 * mPresenter must be set before the dialog shows, because onKey, onClick and onDismiss read them
 * without null checks.
 */
package app.core;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * Runs a sub-menu shown as a dialog list: a row click performs the item, the menu or back key
 * closes the menu, and closing the dialog closes the menu for the list's presenter.
 */
public final class SubMenuDialogHelper implements DialogInterface.OnKeyListener,
        DialogInterface.OnClickListener, DialogInterface.OnDismissListener, MenuPresenter.Callback {
    public final MenuBuilder mMenu;
    public DialogImpl mDialog;
    public ListMenuPresenter mPresenter;

    public SubMenuDialogHelper(MenuBuilder menu) {
        mMenu = menu;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
            Window window = mDialog.getWindow();
            View decor = window == null ? null : window.getDecorView();
            KeyEvent.DispatcherState state = decor == null ? null : decor.getKeyDispatcherState();
            if (state != null) {
                // Only a fresh press is tracked. The close waits for the matching release, so a
                // key pressed before the dialog appeared cannot close it.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    state.startTracking(event, this);
                    return true;
                }
                if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled() && state.isTracking(event)) {
                    // Closes the whole menu tree before dismissing; onDismiss then tells the
                    // presenter as well.
                    mMenu.close(true);
                    dialog.dismiss();
                    return true;
                }
            }
        }
        // Keys not consumed above fall through to the menu's shortcut lookup, including back when
        // the decor has no dispatcher state.
        return mMenu.performShortcut(keyCode, event, 0);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the clicked row's position in the presenter's adapter.
        mMenu.performItemAction(mPresenter.mAdapter.getItem(which), 0);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mPresenter.onCloseMenu(mMenu, true);
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // A nested sub-menu closing alone leaves the dialog up; the null check covers a close that
        // comes before any dialog exists.
        if ((allMenusAreClosing || menu == mMenu) && mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        return false;
    }
}
