package app.core;

import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

import java.util.WeakHashMap;

public final class PopupRefreshTask implements Runnable {
    public final int mode;
    public final ListPopupWindow popup;

    @Override
    public final void run() {
        // Mode 1 hides the list selection. Every other mode takes the default branch.
        switch (this.mode) {
            default: {
                ListPopupWindow listPopupWindow = this.popup;
                View view = listPopupWindow.getListView();
                if (view == null) return;
                WeakHashMap weakHashMap = ViewTags.tagMap;
                // Acts only while attached and while the item count exceeds the number of child
                // views. The popup's item expand maximum can't be read from outside it; it is
                // unlimited unless set.
                if (view.isAttachedToWindow() && this.popup.getListView().getCount() > this.popup.getListView().getChildCount()) {
                    // 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED.
                    this.popup.setInputMethodMode(2);
                    this.popup.show();
                    return;
                } else {
                    return;
                }
            }
            case 1: {
                // Hides the list selection and lays the list out again, if there is a list.
                this.popup.clearListSelection();
                return;
            }
        }
    }

    public PopupRefreshTask(ListPopupWindow listPopupWindow, int n) {
        this.mode = n;
        this.popup = listPopupWindow;
    }
}
