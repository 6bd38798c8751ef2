/*
 * Links a spinner's popup to the global-layout listener registered for it, and unregisters that
 * listener from the spinner's view tree once the popup is dismissed.
 */
package app.core;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

/**
 * When a spinner's drop-down closes, takes off the layout listener that kept it placed.
 */
public final class DismissListener implements PopupWindow.OnDismissListener {
    public final SpinnerPopupWindow popup;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public DismissListener(SpinnerPopupWindow popup, ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        this.popup = popup;
        this.layoutListener = layoutListener;
    }

    @Override
    public final void onDismiss() {
        ViewTreeObserver vto = popup.spinner.getViewTreeObserver();
        // If the spinner yields no observer at dismiss time, nothing is removed.
        if (vto != null) {
            vto.removeGlobalOnLayoutListener(layoutListener);
        }
    }
}
