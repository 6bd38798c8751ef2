/*
 * Runs one of two touch actions on a LongPressTouchListener's view, chosen by mode. Mode 0 stops
 * the parent from intercepting touches. Any other mode cancels the owner's pending work and, while
 * its popup shows, cancels the view's current touch.
 */
package app.core;

import android.os.SystemClock;

public final class TouchInterceptTask implements java.lang.Runnable {
    public final int mode;
    public final LongPressTouchListener owner;

    public TouchInterceptTask(LongPressTouchListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int i = this.mode;
        LongPressTouchListener longPressListener = this.owner;
        switch (i) {
            case 0:
                android.view.ViewParent parent = longPressListener.view.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return;
            default:
                longPressListener.cancelPending();
                android.view.View view = longPressListener.view;
                // Only an enabled, non-long-clickable view with the popup showing gets the
                // synthetic event; action 3 is MotionEvent.ACTION_CANCEL, sent at zero
                // coordinates.
                if (view.isEnabled() && !view.isLongClickable() && longPressListener.isPopupShowing()) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    long now = SystemClock.uptimeMillis();
                    android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, 3, 0.0f, 0.0f, 0);
                    view.onTouchEvent(event);
                    // obtain takes the event from a pool, so it is recycled once dispatched.
                    event.recycle();
                    longPressListener.touchHandled = true;
                }
                return;
        }
    }
}
