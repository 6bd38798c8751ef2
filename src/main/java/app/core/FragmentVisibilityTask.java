/*
 * Checks a tracked fragment's visibility, then either hands work to the UI thread or schedules the
 * tracker's show or hide runnable on the shared monitor handler. Nothing happens when the
 * tracker's host is not a Fragment.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;

public final class FragmentVisibilityTask
implements Runnable {
    public final ActivityVisibilityTracker tracker;
    public final int kind;

    public FragmentVisibilityTask(ActivityVisibilityTracker tracker, int kind) {
        this.kind = kind;
        this.tracker = tracker;
    }

    // Kind 0 follows the fragment's user-visible hint; any other kind follows its resumed state.
    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                ActivityVisibilityTracker activityVisibilityTracker = this.tracker;
                Object host = activityVisibilityTracker.host;
                if (!(host instanceof Fragment)) return;
                if (((Fragment)host).isResumed()) {
                    // When the fragment is resumed, this hands off to the UI thread with code 20
                    // and leaves hideRunnable alone.
                    activityVisibilityTracker.activity.runOnUiThread(new TaskRunnable2(this, 20));
                    return;
                }
                if (activityVisibilityTracker.hideRunnable == null) return;
                FilterState filterState = SharedState.filterState;
                Handler handler = filterState.getMonitorHandler();
                Runnable runnable = activityVisibilityTracker.hideRunnable;
                // Removing before posting restarts the 75 ms delay, so calls 30 ms apart run
                // hideRunnable only once, 75 ms after the last call.
                handler.removeCallbacks(runnable);
                filterState.getMonitorHandler().postDelayed(activityVisibilityTracker.hideRunnable, 75L);
                return;
            }
            case 0: 
        }
        ActivityVisibilityTracker activityVisibilityTracker = this.tracker;
        Object host = activityVisibilityTracker.host;
        if (!(host instanceof Fragment)) return;
        if (((Fragment)host).getUserVisibleHint()) {
            // When the hint is set, this hands off to the UI thread with code 19 instead of
            // scheduling showRunnable.
            activityVisibilityTracker.activity.runOnUiThread(new TaskRunnable2(this, 19));
            return;
        }
        // Only the first such call stamps the uptime; zero means not yet stamped, so later calls
        // keep the original start.
        if (activityVisibilityTracker.visibleStartMs == 0L) {
            activityVisibilityTracker.visibleStartMs = SystemClock.uptimeMillis();
        }
        if (activityVisibilityTracker.showRunnable == null) return;
        FilterState filterState = SharedState.filterState;
        Handler handler = filterState.getMonitorHandler();
        Runnable runnable = activityVisibilityTracker.showRunnable;
        // Uses the same remove-then-post debounce as the resumed branch, applied to showRunnable.
        handler.removeCallbacks(runnable);
        filterState.getMonitorHandler().postDelayed(activityVisibilityTracker.showRunnable, 75L);
    }
}
