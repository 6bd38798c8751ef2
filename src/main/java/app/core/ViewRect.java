package app.core;

import android.view.View;

import java.util.LinkedList;

/**
 * The bounds of a view relative to another view. Spent rects go back to the pool, and fromView
 * takes one from there when it can.
 */
public final class ViewRect {
    public static final LinkedList<ViewRect> pool = new LinkedList<>();

    public int left;
    public int top;
    public int right;
    public int bottom;

    public static ViewRect fromView(View view, View relativeTo) {
        ViewRect rect = pool.poll();
        if (rect == null) {
            rect = new ViewRect();
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int[] origin = new int[2];
        relativeTo.getLocationInWindow(origin);
        rect.left = location[0] - origin[0];
        rect.top = location[1] - origin[1];
        rect.right = rect.left + view.getWidth();
        rect.bottom = rect.top + view.getHeight();
        return rect;
    }
}
