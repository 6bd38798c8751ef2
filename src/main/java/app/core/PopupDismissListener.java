/*
 * Forwards a PopupWindow dismissal to the handleDismiss method of the SubMenuPopup it was built
 * with.
 */
package app.core;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final SubMenuPopup host;

    public PopupDismissListener(SubMenuPopup subMenuPopup) {
        this.host = subMenuPopup;
    }

    @Override
    public final void onDismiss() {
        this.host.handleDismiss();
    }
}
