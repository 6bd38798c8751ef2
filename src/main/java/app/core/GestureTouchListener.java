/*
 * Forwards touches to a GestureDetector only while the touched view is checked; when it is
 * unchecked, it returns false so the view handles the touch itself. The view must implement
 * Checkable or the cast fails.
 */
package app.core;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

public final class GestureTouchListener implements View.OnTouchListener {

    public final GestureDetector detector;

    public GestureTouchListener(GestureDetector gestureDetector) {
        this.detector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (((Checkable) view).isChecked()) {
            return this.detector.onTouchEvent(motionEvent);
        }
        return false;
    }
}
