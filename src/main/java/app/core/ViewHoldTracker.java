package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

public abstract class ViewHoldTracker implements ClickGuard {

    public int holdCount = 0;
    public long holdStartTime;
    public long holdLastTime;
    public int lastViewHash = 0;

    /**
     * Restarts tracking when a different view is passed. For the same view, returns true once
     * the count has reached 100 and the time since the last update exceeds 1.5 times the span
     * from the start to the last update.
     */
    @Override
    public final boolean isHeld(View view) {
        if (view.hashCode() != lastViewHash) {
            lastViewHash = view.hashCode();
            holdCount = 0;
            holdStartTime = SystemClock.uptimeMillis();
            holdLastTime = 0;
            return false;
        }
        if (holdCount != 100) {
            new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 12, view));
        }
        long currentTime =  SystemClock.uptimeMillis();
        return (holdLastTime != 0
            && (currentTime - holdLastTime > (holdLastTime - holdStartTime)*1.5)
                && holdCount == 100);
    }


    public abstract int getViewHash(View view);

}
