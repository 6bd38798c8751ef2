package app.core;

import android.os.SystemClock;
import android.view.ViewTreeObserver;

/**
 * Added as a draw listener of a resumed activity's window: notes when it last drew a frame.
 */
public final class TouchTimer implements ViewTreeObserver.OnDrawListener {
    public long lastDrawMs;

    @Override
    public void onDraw() {
        lastDrawMs = SystemClock.uptimeMillis();
    }
}
