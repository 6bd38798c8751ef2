/*
 * Passes the touch-modal flag straight to PopupWindow.setTouchModal.
 */
package app.core;

import android.widget.PopupWindow;

/**
 * Helpers for PopupWindow.
 */
public abstract class PopupWindowUtil {
    public static void setTouchModal(PopupWindow popupWindow, boolean touchable) {
        popupWindow.setTouchModal(touchable);
    }
}
