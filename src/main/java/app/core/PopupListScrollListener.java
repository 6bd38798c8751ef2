/*
 * Scroll listener for a ListPopupWindow's list. When the user starts a touch scroll, it runs the
 * popup's pending resize task immediately instead of waiting for it to come off the queue.
 */
package app.core;

import android.os.Handler;
import android.widget.AbsListView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ListPopupWindow;

public final class PopupListScrollListener implements AbsListView.OnScrollListener {
    public final ListPopupWindow popupWindow;

    public PopupListScrollListener(ListPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        // 1 is SCROLL_STATE_TOUCH_SCROLL; every other scroll state is ignored.
        if (i == 1) {
            ListPopupWindow listPopupWindow = this.popupWindow;
            boolean z = false;
            // Input method mode 2 is INPUT_METHOD_NOT_NEEDED; nothing is done in that mode, or
            // when the popup has no content view.
            if (listPopupWindow.getInputMethodMode() == 2) {
                z = true;
            }
            if (!z && ((PopupWindow) HiddenCalls.get(ListPopupWindow.class, listPopupWindow, "mPopup")).getContentView() != null) {
                // The handler, the popup and the resize runnable are private ListPopupWindow
                // fields, read by name through HiddenCalls.
                Handler handler = (Handler) HiddenCalls.get(ListPopupWindow.class, listPopupWindow, "mHandler");
                Runnable popupRefreshTask = (Runnable) HiddenCalls.get(ListPopupWindow.class, listPopupWindow, "mResizePopupRunnable");
                // The queued copy is removed before the runnable is run directly, so the resize
                // does not happen twice.
                handler.removeCallbacks(popupRefreshTask);
                popupRefreshTask.run();
            }
        }
    }
}
