/*
 * Tracks an Activity's lifecycle. It looks up three dispatchers from PermissionUtils by key, then
 * sends each create or start callback to the lifecycle dispatcher as an ActivityLifecycleTask
 * stamped with SystemClock.uptimeMillis(). initDispatchers runs in the constructor and again at
 * the top of each dispatch method, and the dispatchersReady flag makes the later calls return
 * early. Separately, observeView and stopTracking share the frameTimer field: observeView sets a
 * start time and posts a callback that records the end time, and stopTracking clears the timer so
 * that a pending callback records nothing.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

public final class ActivityLifecycleTracker extends VisibilityDispatcherBase {

    public final Activity activity;
    public final TouchTimer dispatcherHolder;
    public LifecycleDispatcher lifecycleDispatcher = null;
    public EventDispatcher eventDispatcher = null;
    public boolean started = false;
    /**
     * Set at the end of initDispatchers. Once it is true, the lookups are skipped, so a dispatcher
     * registered later is not picked up.
     */
    public boolean dispatchersReady = false;
    public FrameTimer frameTimer;
    /**
     * Set by the callback posted in observeView, and only while frameTimer still exists at the
     * time the callback runs.
     */
    public boolean reported = false;
    public boolean needsReport = false;

    public ActivityLifecycleTracker(Activity activity) {
        super(activity);
        this.activity = activity;
        this.dispatcherHolder = new TouchTimer();
        initDispatchers();
    }

    // Looks up the registered dispatchers once.
    public final void initDispatchers() {
        if (dispatchersReady) {
            return;
        }

        GcDispatcher dispatcher;
        // host comes from the base class. An Activity host reads the activity key, and any other
        // host reads the fragment key.
        if (host instanceof Activity) {
            dispatcher = PermissionUtils.getDispatcher("ACTIVITY_USABLE_VISIBLE_DISPATCHER");
        } else {
            dispatcher = PermissionUtils.getDispatcher("FRAGMENT_USABLE_VISIBLE_DISPATCHER");
        }
        // instanceof is false for null as well as for other types. A missing or mismatched
        // dispatcher therefore leaves the field as it was.
        if (dispatcher instanceof VisibleDispatcher) {
            visibleDispatcher = (VisibleDispatcher) dispatcher;
        }

        dispatcher = PermissionUtils.getDispatcher("ACTIVITY_LIFECYCLE_DISPATCHER");
        if (dispatcher instanceof LifecycleDispatcher) {
            lifecycleDispatcher = (LifecycleDispatcher) dispatcher;
        }

        dispatcher = PermissionUtils.getDispatcher("ACTIVITY_EVENT_DISPATCHER");
        if (dispatcher instanceof EventDispatcher) {
            eventDispatcher = (EventDispatcher) dispatcher;
        }

        dispatchersReady = true;
    }

    public final void dispatchActivityCreated(Activity activity, Bundle savedInstanceState) {

        initDispatchers();


        // With no lifecycle dispatcher found, the create event is dropped without any error.
        if (!PermissionUtils.isNull(lifecycleDispatcher)) {
            LifecycleDispatcher dispatcher = this.lifecycleDispatcher;
            // Uptime does not follow wall-clock changes and does not count deep sleep, so gaps
            // between stamps stay consistent within one boot.
            long startTimeMillis = SystemClock.uptimeMillis();

            // Passes 1 as the last argument, where dispatchActivityStarted passes 0. Otherwise the
            // two tasks are built the same way.
            ActivityLifecycleTask dispatchedEvent = new ActivityLifecycleTask(activity, savedInstanceState, startTimeMillis, 1);

            dispatcher.dispatch(dispatchedEvent);
        }
    }

    public final void dispatchActivityStarted(Activity act, android.os.Bundle bundle) {
        // After the first call this returns at once, so calling it on every dispatch costs only a
        // flag check.
        initDispatchers();
        if (!PermissionUtils.isNull(this.lifecycleDispatcher)) {
            LifecycleDispatcher dispatcher = this.lifecycleDispatcher;
            long startTimeMillis = SystemClock.uptimeMillis();
            dispatcher.dispatch(new ActivityLifecycleTask(act, bundle, startTimeMillis, 0));
        }
    }

    /**
     * Times the page's load from now plus delayMs to the first frame the view draws after it.
     */
    public final void observeView(View view, long delayMs) {
        // The timer is made lazily and reused across calls. After stopTracking, the next call
        // builds a new one.
        if (frameTimer == null) {
            frameTimer = new FrameTimer(new FrameRecorder());
        }
        // startTime is a future moment. For example, uptime 1000 with delayMs 200 gives startTime
        // 1200, and the callback runs at 1200 or later and stores that time as endTime.
        frameTimer.startTime = SystemClock.uptimeMillis() + delayMs;
        view.postDelayed(() -> {
            // The field is read when the callback runs rather than captured in advance, so a
            // stopTracking call inside the delay turns the callback into a no-op.
            if (frameTimer != null) {
                frameTimer.endTime = SystemClock.uptimeMillis();
                reported = true;
            }
        }, delayMs);
    }

    /**
     * Stops timing: a load not drawn by now is not timed.
     */
    public final void stopTracking() {
        frameTimer = null;
    }
}
