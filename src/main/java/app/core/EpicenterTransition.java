package app.core;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

/**
 * Where a fragment transition starts from: the on-screen bounds of a shared view.
 */
public abstract class EpicenterTransition {
    /**
     * Writes the view's bounds on screen into epicenter, following each parent's scroll and
     * transform; a view not attached to a window leaves it unchanged.
     */
    public static void computeEpicenter(View view, Rect epicenter) {
        if (view == null || !view.isAttachedToWindow()) {
            return;
        }
        RectF rect = new RectF(0, 0, view.getWidth(), view.getHeight());
        view.getMatrix().mapRect(rect);
        rect.offset(view.getLeft(), view.getTop());
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            View parentView = (View) parent;
            rect.offset(-parentView.getScrollX(), -parentView.getScrollY());
            parentView.getMatrix().mapRect(rect);
            rect.offset(parentView.getLeft(), parentView.getTop());
            parent = parentView.getParent();
        }
        int[] location = new int[2];
        view.getRootView().getLocationOnScreen(location);
        rect.offset(location[0], location[1]);
        epicenter.set(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom));
    }
}
