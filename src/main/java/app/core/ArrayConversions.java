package app.core;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;

import java.util.ArrayList;

/**
 * Shared helpers; the ones below build lists and style setting rows.
 */
public class ArrayConversions {

    /** A new mutable list holding the given element. */
    public static ArrayList listOf(Object element) {
        ArrayList list = new ArrayList();
        list.add(element);
        return list;
    }

    /** Gives a setting row the app's chevron, a 20dp square icon. */
    public static void applyStyle(LineControllerView item) {
        ImageView arrow = item.findViewById(com.tencent.qcloud.tuikit.timcommon.R.id.rightArrow);
        if (arrow != null) {
            arrow.setImageResource(DrawableResources.ic_nav_arrow_right);
            int size = (int) (item.getResources().getDisplayMetrics().density * 20f);
            ViewGroup.LayoutParams lp = arrow.getLayoutParams();
            lp.width = size;
            lp.height = size;
            arrow.setLayoutParams(lp);
        }
    }
}
