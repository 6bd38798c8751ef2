package app.core;

import android.widget.PopupWindow;

import com.meldero.maiyou.widget.DropDownMenu;

/**
 * When a drop-down's popup closes, however it closes, turns its arrow back and clears its
 * activated state. The kind tells which drop-down it serves.
 */
public final class MenuDismissListener implements PopupWindow.OnDismissListener {
    public final DropDownMenu menu;
    public final int kind;

    public MenuDismissListener(DropDownMenu menu, int kind) {
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public final void onDismiss() {
        this.menu.setActivated(false);
        // The arrow turns back over the same 300 ms it took to open.
        this.menu.arrowView.animate().setDuration(300).rotation(0f).start();
    }
}
