package app.core;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tencent.qcloud.tuikit.timcommon.component.action.PopMenuAdapter;

import java.util.ArrayList;

/**
 * The title bar's pop-up menu: the actions to show and the anchor below which it opens. The
 * window, its list and adapter are built when the menu is first shown.
 */
public final class PopMenuController {
    public final View anchorView;
    public final Context context;
    public final ArrayList actions = new ArrayList();
    public PopupWindow popupWindow;
    public PopMenuAdapter adapter;
    public ListView listView;

    public PopMenuController(View anchorView, Context context) {
        this.anchorView = anchorView;
        this.context = context;
    }
}
