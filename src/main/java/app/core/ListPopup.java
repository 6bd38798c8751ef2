/*
 * Contract for a popup that shows a ListView and reports visibility.
 */
package app.core;

import android.widget.ListView;

/**
 * 可显示的列表弹窗接口
 */
public interface ListPopup {
    boolean isShowing();
    void dismiss();
    ListView getListView();
    void show();
}
