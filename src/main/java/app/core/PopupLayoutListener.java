package app.core;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps a shown popup in step with its anchor's layout: kind 4 serves SpinnerPopupWindow, any
 * other kind StandardMenuPopup.
 */
public final class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    public final int kind;

    public PopupLayoutListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        switch (kind) {
            case 4: {
                SpinnerPopupWindow popup = (SpinnerPopupWindow) target;
                View spinner = popup.spinner;
                // A spinner no longer on screen closes its list; otherwise the list is laid out
                // again without moving the selection.
                if (!spinner.isAttachedToWindow() || !spinner.getGlobalVisibleRect(new Rect())) {
                    popup.dismiss();
                } else {
                    popup.updateLayout();
                    popup.show();
                }
                return;
            }
            default: {
                StandardMenuPopup popup = (StandardMenuPopup) target;
                // Only a non-modal popup follows its anchor, so the window the user is in stays put.
                if (popup.isShowing() && !popup.popup.isModal()) {
                    View anchor = popup.anchorView;
                    if (anchor == null || !anchor.isShown()) {
                        popup.dismiss();
                    } else {
                        popup.popup.show();
                    }
                }
            }
        }
    }
}
