package app.core;

import android.app.Activity;
import android.view.View;

/**
 * Tracks how long an activity is visible. The show and hide runnables are FragmentVisibilityTask
 * modes 0 and 1. All times start at 0, and firstVisible starts true.
 */
public final class ActivityVisibilityTracker extends VisibilityDispatcherBase {
    public final Activity activity;
    public long visibleStartMs = 0L;
    public long hiddenStartMs = 0L;
    public long accumulatedMs = 0L;
    public boolean firstVisible = true;
    public Runnable showRunnable = new FragmentVisibilityTask(this, 0);
    public Runnable hideRunnable = new FragmentVisibilityTask(this, 1);
    public LifecycleDispatcher lifecycleDispatcher;
    /** Whether the page was seen usable; a stop before that asks for a check on the next resume. */
    public boolean completed;
    public boolean resumeCheckNeeded;

    public ActivityVisibilityTracker(Activity activity, androidx.fragment.app.Fragment fragmentHost) {
        super(fragmentHost);
        this.activity = activity;
        GcDispatcher dispatcher;
        // The dispatcher key depends on whether the host is an Activity. A dispatcher of an
        // unexpected type is ignored, and the field is not assigned here.
        if (this.host instanceof Activity) {
            dispatcher = PermissionUtils.getDispatcher("ACTIVITY_USABLE_VISIBLE_DISPATCHER");
        } else {
            dispatcher = PermissionUtils.getDispatcher("FRAGMENT_USABLE_VISIBLE_DISPATCHER");
        }
        if (dispatcher instanceof UsableVisibleDispatcher) {
            this.usableVisibleDispatcher = (UsableVisibleDispatcher) dispatcher;
        }
        GcDispatcher lifecycle = PermissionUtils.getDispatcher("FRAGMENT_LIFECYCLE_DISPATCHER");
        if (lifecycle instanceof LifecycleDispatcher) {
            this.lifecycleDispatcher = (LifecycleDispatcher) lifecycle;
        }
    }

    /**
     * Looks at the page's root view: once it is shown with a size the page counts as usable, and
     * the time it took is reported once.
     */
    public final void inspect(View root, long elapsedMs) {
        if (!completed && root.isShown() && root.getWidth() > 0 && root.getHeight() > 0) {
            completed = true;
            DigestUtils.track("sniffer", "usableVisibleDuration", elapsedMs);
        }
    }

    /** A stop ends the wait for the page to show; the next show starts a new one. */
    public final void handleStop() {
        visibleStartMs = 0L;
    }
}
