/*
 * Touch listener for a dialog's window view. Touches inside the inset content area pass through; a
 * copy of any other touch goes to the dialog's onTouchEvent, reshaped so the dialog can treat it
 * as an outside touch.
 */
package app.core;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogOutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int contentHorizontalMargin;
    public final int contentVerticalMargin;
    public final int touchSlop;

    /**
     * Only the rect's left and top are kept, as insets added to the content view's position.
     */
    public DialogOutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.contentHorizontalMargin = rect.left;
        this.contentVerticalMargin = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        View findViewById = view.findViewById(android.R.id.content);
        int left = findViewById.getLeft() + this.contentHorizontalMargin;
        int width = findViewById.getWidth() + left;
        int top = findViewById.getTop() + this.contentVerticalMargin;
        RectF rectF = new RectF(left, top, width, findViewById.getHeight() + top);
        // For example, content at (0, 0) sized 300x200 with insets (16, 24) gives bounds 16..316
        // by 24..224. A touch inside returns false, so normal dispatch continues.
        if (rectF.contains(event.getX(), event.getY())) {
            return false;
        }
        // A copy is altered so the caller's event stays intact; ACTION_UP (1) becomes
        // ACTION_OUTSIDE (4).
        MotionEvent obtain = MotionEvent.obtain(event);
        if (event.getAction() == 1) {
            obtain.setAction(4);
        }
        // Below API 28 the copy becomes ACTION_DOWN (0) at a point just past the touch slop above
        // and left of the window, which Dialog's outside check accepts.
        if (Build.VERSION.SDK_INT < 28) {
            obtain.setAction(0);
            obtain.setLocation((-this.touchSlop) - 1, (-this.touchSlop) - 1);
        }
        view.performClick();
        return this.dialog.onTouchEvent(obtain);
    }
}
