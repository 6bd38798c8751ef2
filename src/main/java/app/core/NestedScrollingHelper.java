/*
 * Static forwarders from a nested-scrolling child to its ViewParent's callbacks. The usual order
 * is startNestedScroll, then acceptNestedScroll if it returned true. After that come pre-scroll
 * and scroll dispatches for each move, an optional pre-fling and fling, and finally
 * stopNestedScroll.
 */
package app.core;

import android.view.View;
import android.view.ViewParent;

public abstract class NestedScrollingHelper {
    public static boolean startNestedScroll(ViewParent viewParent, View child, View target, int axes) {
        return viewParent.onStartNestedScroll(child, target, axes);
    }

    public static void acceptNestedScroll(ViewParent viewParent, View child, View target, int axes) {
        viewParent.onNestedScrollAccepted(child, target, axes);
    }


    public static void stopNestedScroll(ViewParent viewParent, View child) {
        viewParent.onStopNestedScroll(child);
    }

    public static boolean dispatchNestedFling(ViewParent viewParent, View target, float velocityX, float velocityY, boolean consumed) {
        // consumed tells the parent whether the child itself handled the fling; the return value
        // says whether the parent acted on it.
        return viewParent.onNestedFling(target, velocityX, velocityY, consumed);
    }

    public static boolean dispatchNestedPreFling(ViewParent viewParent, View target, float velocityX, float velocityY) {
        return viewParent.onNestedPreFling(target, velocityX, velocityY);
    }

    /**
     * The parent writes the distance it used into consumed, a two-element array holding x then y,
     * so the caller scrolls only what remains.
     */
    public static void dispatchNestedPreScroll(ViewParent viewParent, View target, int dx, int dy, int[] consumed) {
        viewParent.onNestedPreScroll(target, dx, dy, consumed);
    }

    public static void dispatchNestedScroll(ViewParent viewParent, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Carries both what the child already scrolled and the leftover it could not, so the
        // parent can take up the remainder.
        viewParent.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }
}
