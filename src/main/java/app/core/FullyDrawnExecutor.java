package app.core;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Executor;

/**
 * Runs the report that an activity is fully drawn at its next draw: execute keeps the report and
 * asks for a redraw; the draw runs it. After the report, or ten seconds without one, it stops
 * listening to draws. e is the activity.
 */
public final class FullyDrawnExecutor implements Executor, ViewTreeObserver.OnDrawListener, Runnable {
    public final Activity e;
    public final long endWatchTimeMillis = SystemClock.uptimeMillis() + 10000L;
    public Runnable currentRunnable;
    public boolean onDrawScheduled;

    public FullyDrawnExecutor(Activity activity) {
        this.e = activity;
    }

    @Override
    public final void execute(Runnable runnable) {
        currentRunnable = runnable;
        View decorView = e.getWindow().getDecorView();
        if (!onDrawScheduled) {
            onDrawScheduled = true;
            decorView.getViewTreeObserver().addOnDrawListener(this);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            decorView.invalidate();
        } else {
            decorView.postInvalidate();
        }
    }

    @Override
    public final void onDraw() {
        Runnable runnable = currentRunnable;
        if (runnable != null) {
            runnable.run();
            currentRunnable = null;
        } else if (SystemClock.uptimeMillis() <= endWatchTimeMillis) {
            return;
        }
        onDrawScheduled = false;
        e.getWindow().getDecorView().post(this);
    }

    /**
     * Stops listening to draws; a listener can't be removed during a draw, so this is posted.
     */
    @Override
    public final void run() {
        e.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
