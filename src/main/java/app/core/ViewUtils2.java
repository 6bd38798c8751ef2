package app.core;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.lang.reflect.Field;

/**
 * Screen size and view-tree helpers of the page-load monitor.
 */
public final class ViewUtils2 {
    public static final int screenWidth;
    public static final int screenHeight;
    /** ViewGroup's own child array (mChildren), or null where it can't be reached. */
    public static final Field childrenField;

    static {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        Field field = null;
        try {
            field = ViewGroup.class.getDeclaredField("mChildren");
            field.setAccessible(true);
        } catch (Exception e) {
            DebugLogger.log(e);
        }
        childrenField = field;
    }

    /** The view's {x, y} offset in ancestor, counting each parent's scroll; ancestor may be null. */
    public static int[] computeOffsetInAncestor(View view, View ancestor) {
        int[] offset = new int[2];
        View current = view;
        while (current != null && current != ancestor) {
            offset[0] += current.getLeft();
            offset[1] += current.getTop();
            ViewParent parent = current.getParent();
            if (!(parent instanceof View)) {
                break;
            }
            current = (View) parent;
            offset[0] -= current.getScrollX();
            offset[1] -= current.getScrollY();
        }
        return offset;
    }
}
