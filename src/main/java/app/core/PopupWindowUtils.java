/*
 * Static helper that returns the popup's maximum available height for the anchor, passing every
 * argument through unchanged.
 */
package app.core;

import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupWindowUtils {
    public static int getMaxHeight(PopupWindow popupWindow, View anchor, int yOffset, boolean ignoreBottomDecorations) {
        return popupWindow.getMaxAvailableHeight(anchor, yOffset, ignoreBottomDecorations);
    }
}
