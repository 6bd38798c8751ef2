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
                View view = listPopupWindow.d;
                if (view == null) return;
                WeakHashMap weakHashMap = ViewTags.tagMap;
                // Acts only while attached and while the item count exceeds the number of child
                // views.
                if (view.isAttachedToWindow() && this.popup.d.getCount() > this.popup.d.getChildCount() && this.popup.d.getChildCount() <= this.popup.n) {
                    // 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED.
                    this.popup.z.setInputMethodMode(2);
                    this.popup.b();
                    return;
                } else {
                    return;
                }
            }
            case 1: {
                ListPopupWindow listPopupWindow = this.popup;
                DropDownListView dropDownListView = listPopupWindow.d;
                if (dropDownListView == null) return;
                dropDownListView.setListSelectionHidden(true);
                dropDownListView.requestLayout();
                return;
            }
        }
    }

    public PopupRefreshTask(ListPopupWindow listPopupWindow, int n) {
        this.mode = n;
        this.popup = listPopupWindow;
    }
}
