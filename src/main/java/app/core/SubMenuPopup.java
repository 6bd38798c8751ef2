package app.core;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

/**
 * Popup helper for a sub-menu whose popup's dismissal is reported through handleDismiss.
 */
public final class SubMenuPopup extends MenuPopupHelper {
    public SubMenuPopup(Context context, MenuBuilder menu, View anchor, boolean overflowOnly, int popupStyleAttr, int popupStyleRes) {
        super(context, menu, anchor, overflowOnly, popupStyleAttr, popupStyleRes);
    }

    public void handleDismiss() {
        onDismiss();
    }
}
