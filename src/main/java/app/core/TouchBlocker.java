/*
 * Touch listener whose answer depends on mode: 0 lets touches through by returning false, any
 * other value consumes them.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

public final class TouchBlocker implements View.OnTouchListener {
    public final int mode;

    public TouchBlocker() {
        this.mode = 1;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning true marks the event handled, so the view's own touch handling is skipped.
        switch (this.mode) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    public TouchBlocker(int mode) {
        this.mode = 0;
    }
}
