/*
 * Keeps per-activity lifecycle state: the first pre-create or create callback for an activity
 * builds an ActivityLifecycleTracker and stores it in states, each later callback looks it up and,
 * when its lifecycleDispatcher is set, dispatches a timestamped event with a numeric code, and the
 * destroy path removes it. The create, start, resume, pause, stop, save-state and destroy
 * callbacks are also forwarded to primaryCallbacks and then secondaryCallbacks; the pre and post
 * variants are not, except post-destroy, which is forwarded as a destroy. aliveCount and its copy
 * in the metrics cache rise on create and fall on the destroy path. onBackground and onForeground
 * flip AppState.inBackground and the backgroundTimer flags, and post or cancel its delayed
 * runnables on the shared handler. The static preCreating flag decides whether onActivityDestroyed
 * or onActivityPostDestroyed does the removal and the decrement.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Objects;

/**
 * Keeps one ActivityLifecycleTracker per live activity in states and publishes the alive-activity
 * count. Every lifecycle callback is forwarded to both collectors of SharedInstanceHolder after
 * the local tracking.
 */
public final class ActivityTracker implements ActivityLifecycleListener {
    /**
     * Incremented in onActivityCreated even when a tracker already exists, decremented once per
     * destroy path, and written to the metrics cache on every change.
     */
    public int aliveCount;
    /**
     * Both collectors are read from SharedInstanceHolder.shared at construction, so that holder
     * must be set up before this tracker is built; every forwarded callback calls the primary one
     * before the secondary one.
     */
    public final Application.ActivityLifecycleCallbacks primaryCallbacks;
    public final Application.ActivityLifecycleCallbacks secondaryCallbacks;
    /**
     * Raw map from activity instance to its ActivityLifecycleTracker; an activity with no entry
     * gets no event dispatch and no window hooks, but is still forwarded to the collectors.
     */
    public final HashMap states;
    /**
     * Changed only by onBackground and onForeground here, which switch its flags, queue state,
     * settings task and two delayed runnables together.
     */
    public final DispatchState backgroundTimer;
    /**
     * Its cache holds the published aliveActivityCount value.
     */
    public final PerfTimestamps metrics;
    /**
     * Static, set in onActivityPreCreated and never cleared in this class. The platform delivers
     * pre and post callbacks only from Android 10 (API 29), so before that the flag stays false
     * and onActivityDestroyed does the teardown itself.
     */
    public static boolean preCreating = false;

    /**
     * Seeds the cache with 0 so aliveActivityCount exists before any activity is created.
     */
    public ActivityTracker() {
        this.states = new HashMap();
        final ApmSecurityManager manager = SharedInstanceHolder.shared;
        this.primaryCallbacks = manager.analysisCollector;
        this.secondaryCallbacks = manager.eventCollector;
        this.backgroundTimer = new DispatchState();
        this.aliveCount = 0;
        ((ComputedCache)(this.metrics = new PerfTimestamps(1)).cache).put("aliveActivityCount", this.aliveCount);
    }

    @Override
    public final void onForeground() {
        // The dispatcher is looked up by key on every change and used only if it is a
        // BackgroundDispatcher; index 0 is sent here and index 1 from onBackground.
        final Object component = PermissionUtils.getDispatcher("APPLICATION_BACKGROUND_CHANGED_DISPATCHER");
        if (component instanceof BackgroundDispatcher) {
            final BackgroundDispatcher dispatcher = (BackgroundDispatcher)component;
            dispatcher.dispatch(new TimedIndex(0, SystemClock.uptimeMillis()));
        }
        // Undoes onBackground by clearing mRunning and the queue's background flag, and also
        // clears the suspended flag, which onBackground does not set.
        final DispatchState backgroundTimer = this.backgroundTimer;
        backgroundTimer.mRunning = false;
        backgroundTimer.mQueue.setBackground(false);
        backgroundTimer.mQueue.setSuspended(false);
        final LogCollector logCollector = backgroundTimer.mSettings;
        // Throws NullPointerException if mSettings is null, after the flags above are already
        // changed but before the task is posted.
        Objects.requireNonNull(logCollector);
        SharedInstanceHolder.shared.handler.post((Runnable)new ViewPostTask(logCollector, 2));
        // Cancels the 5-minute and 10-second runnables posted by onBackground, so returning to the
        // foreground within those delays keeps them from running.
        SharedInstanceHolder.shared.handler.removeCallbacks(backgroundTimer.mFirstRunnable);
        SharedInstanceHolder.shared.handler.removeCallbacks(backgroundTimer.mSecondRunnable);
        AppState.inBackground = false;
    }

    /**
     * Counts the activity as alive first, then either builds its tracker, when
     * onActivityPreCreated did not run for it, or reuses the one made there;
     * dispatchActivityCreated runs in both cases before the collectors are called.
     */
    @Override
    public final void onActivityCreated(final Activity activity, final Bundle bundle) {
        ((ComputedCache)this.metrics.cache).put("aliveActivityCount", ++this.aliveCount);
        ActivityLifecycleTracker activityLifecycleTracker;
        // This branch mirrors onActivityPreCreated, so createdCount and pageHistory grow once per
        // activity, whichever callback builds the tracker; a change to one branch needs the same
        // change in the other.
        if ((activityLifecycleTracker = (ActivityLifecycleTracker)this.states.get(activity)) == null) {
            ++AppState.createdCount;
            final String name = ArrayConversions.getName(activity);
            AppState.pageHistory.add(name);
            activityLifecycleTracker = new ActivityLifecycleTracker(activity);
            this.states.put(activity, activityLifecycleTracker);
            activityLifecycleTracker.dispatchActivityCreated(activity, bundle);
            // Fragment callbacks are registered once, together with the tracker, and only for
            // androidx.fragment.app.FragmentActivity activities.
            if (activity instanceof androidx.fragment.app.FragmentActivity) {
                ((androidx.fragment.app.FragmentActivity)activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentLifecycleTracker(activity), true);
            }
        }
        else {
            activityLifecycleTracker.dispatchActivityCreated(activity, bundle);
        }
        // getClass() is called only for its null check: a null activity throws
        // NullPointerException here, and the next line checks the shared holder the same way.
        activity.getClass();
        SharedInstanceHolder.shared.getClass();
        this.primaryCallbacks.onActivityCreated(activity, bundle);
        this.secondaryCallbacks.onActivityCreated(activity, bundle);
    }

    @Override
    public final void onActivityDestroyed(final Activity activity) {
        activity.getClass();
        final HashMap states = this.states;
        final ActivityLifecycleTracker activityLifecycleTracker = (ActivityLifecycleTracker)states.get(activity);
        // Code 7 is dispatched while the tracker is still in states; removal comes afterwards.
        if (activityLifecycleTracker != null && !PermissionUtils.isNull(activityLifecycleTracker.lifecycleDispatcher)) {
            activityLifecycleTracker.lifecycleDispatcher.dispatch(new ActivityCallbackDispatcher(activity, SystemClock.uptimeMillis(), 7));
        }
        // When preCreating is set, onActivityPostDestroyed does the removal, forwarding and
        // decrement, so doing them here as well would lower aliveCount twice for one activity.
        if (!ActivityTracker.preCreating) {
            states.remove(activity);
            final boolean inBackground = AppState.inBackground;
            // In the background, a PageChangeTask with an empty name goes to the worker handler,
            // whereas onBackground posts the activity's name.
            if (inBackground) {
                Workers.instance.handler().post((Runnable)new PageChangeTask(""));
                SharedInstanceHolder.shared.getClass();
            }
            this.primaryCallbacks.onActivityDestroyed(activity);
            this.secondaryCallbacks.onActivityDestroyed(activity);
            ((ComputedCache)this.metrics.cache).put("aliveActivityCount", --this.aliveCount);
        }
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
        activity.getClass();
        final ActivityLifecycleTracker activityLifecycleTracker = (ActivityLifecycleTracker)this.states.get(activity);
        if (activityLifecycleTracker != null) {
            if (!PermissionUtils.isNull(activityLifecycleTracker.lifecycleDispatcher)) {
                activityLifecycleTracker.lifecycleDispatcher.dispatch(new ActivityCallbackDispatcher(activity, SystemClock.uptimeMillis(), 1));
            }
            // Removes the draw listener that onActivityResumed adds on every resume; removal
            // matches by instance, so dispatcherHolder must remain the same object across both
            // calls.
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(activityLifecycleTracker.dispatcherHolder);
        }
        this.primaryCallbacks.onActivityPaused(activity);
        this.secondaryCallbacks.onActivityPaused(activity);
    }

    /**
     * Post-create only dispatches: it sends an ActivityLifecycleTask carrying the bundle with code
     * 2, and nothing goes to the collectors.
     */
    @Override
    public final void onActivityPostCreated(final Activity activity, final Bundle bundle) {
        activity.getClass();
        final ActivityLifecycleTracker activityLifecycleTracker = (ActivityLifecycleTracker)this.states.get(activity);
        if (activityLifecycleTracker != null && !PermissionUtils.isNull(activityLifecycleTracker.lifecycleDispatcher)) {
            activityLifecycleTracker.lifecycleDispatcher.dispatch(new ActivityLifecycleTask(activity, bundle, SystemClock.uptimeMillis(), 2));
        }
    }

    /**
     * Does the whole teardown unconditionally: dispatch code 8, remove the entry, post an empty
     * page change when in background, forward as onActivityDestroyed and lower aliveCount.
     */
    @Override
    public final void onActivityPostDestroyed(final Activity activity) {
        activity.getClass();
        final HashMap states = this.states;
        final ActivityLifecycleTracker activityLifecycleTracker = (ActivityLifecycleTracker)states.get(activity);
        if (activityLifecycleTracker != null && !PermissionUtils.isNull(activityLifecycleTracker.lifecycleDispatcher)) {
            activityLifecycleTracker.lifecycleDispatcher.dispatch(new ActivityCallbackDispatcher(activity, SystemClock.uptimeMillis(), 8));
        }
        states.remove(activity);
        final boolean inBackground = AppState.inBackground;
        if (inBackground) {
            Workers.instance.handler().post((Runnable)new PageChangeTask(""));
            SharedInstanceHolder.shared.getClass();
        }
        this.primaryCallbacks.onActivityDestroyed(activity);
        this.secondaryCallbacks.onActivityDestroyed(activity);
        ((ComputedCache)this.metrics.cache).put("aliveActivityCount", --this.aliveCount);
    }

    @Override
    public final void onActivityPostPaused(final Activity activity) {
        activity.getClass();
        final ActivityLifecycleTracker activityLifecycleTracker = (ActivityLifecycleTracker)this.states.get(activity);
        if (activityLifecycleTracker != null && !PermissionUtils.isNull(activityLifecycleTracker.lifecycleDispatcher)) {
            activityLifecycleTracker.lifecycleDispatcher.dispatch(new ActivityCallbackDispatcher(activity, SystemClock.uptimeMillis(), 2));
        }
    }

    @Override
    public final void onActivityPostResumed(final Activity activity) {
        activity.getClass();
        final ActivityLifecycleTracker activityLifecycleTracker = (ActivityLifecycleTracker)this.states.get(activity);
        if (activityLifecycleTracker != null && !PermissionUtils.isNull(activityLifecycleTracker.lifecycleDispatcher)) {
            activityLifecycleTracker.lifecycleDispatcher.dispatch(new ActivityCallbackDispatcher(activity, SystemClock.uptimeMillis(), 14));
        }
    }

    @Override
    public final void onActivityPostStarted(final Activity activity) {
        activity.getClass();
        final ActivityLifecycleTracker activityLifecycleTracker = (ActivityLifecycleTracker)this.states.get(activity);
        if (activityLifecycleTracker != null && !PermissionUtils.isNull(activityLifecycleTracker.lifecycleDispatcher)) {
            activityLifecycleTracker.lifecycleDispatcher.dispatch(new ActivityCallbackDispatcher(activity, SystemClock.uptimeMillis(), 11));
        }
    }

    @Override
    public final void onActivityPostStopped(final Activity activity) {
        activity.getClass();
        final ActivityLifecycleTracker activityLifecycleTracker = (ActivityLifecycleTracker)this.states.get(activity);
        if (activityLifecycleTracker != null && !PermissionUtils.isNull(activityLifecycleTracker.lifecycleDispatcher)) {
            activityLifecycleTracker.lifecycleDispatcher.dispatch(new ActivityCallbackDispatcher(activity, SystemClock.uptimeMillis(), 5));
        }
    }

    @Override
    public final void onActivityPreCreated(final Activity activity, final Bundle bundle) {
        // Set before any other step, so destroy teardown moves to onActivityPostDestroyed from the
        // first pre-create callback on.
        ActivityTracker.preCreating = true;
        activity.getClass();
        final HashMap states = this.states;
        final ActivityLifecycleTracker activityLifecycleTracker = (ActivityLifecycleTracker)states.get(activity);
        // An existing tracker only gets dispatchActivityStarted; otherwise one is built here, so
        // onActivityCreated later takes its reuse branch.
        if (activityLifecycleTracker != null) {
            activityLifecycleTracker.dispatchActivityStarted(activity, bundle);
        }
        else {
            ++AppState.createdCount;
            final String name = ArrayConversions.getName(activity);
            AppState.pageHistory.add(name);
            final ActivityLifecycleTracker newTracker = new ActivityLifecycleTracker(activity);
            states.put(activity, newTracker);
            newTracker.dispatchActivityStarted(activity, bundle);
            // The second argument true registers the fragment callbacks recursively, so nested
            // child fragments are reported too.
            if (activity instanceof androidx.fragment.app.FragmentActivity) {
                ((androidx.fragment.app.FragmentActivity)activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentLifecycleTracker(activity), true);
            }
        }
    }

    @Override
    public final void onActivityPreDestroyed(final Activity activity) {
        activity.getClass();
        final ActivityLifecycleTracker activityLifecycleTracker = (ActivityLifecycleTracker)this.states.get(activity);
        if (activityLifecycleTracker != null && !PermissionUtils.isNull(activityLifecycleTracker.lifecycleDispatcher)) {
            activityLifecycleTracker.lifecycleDispatcher.dispatch(new ActivityCallbackDispatcher(activity, SystemClock.uptimeMillis(), 6));
        }
    }

    @Override
    public final void onActivityPrePaused(final Activity activity) {
        activity.getClass();
        final ActivityLifecycleTracker activityLifecycleTracker = (ActivityLifecycleTracker)this.states.get(activity);
        if (activityLifecycleTracker != null && !PermissionUtils.isNull(activityLifecycleTracker.lifecycleDispatcher)) {
            // The dispatched codes come in threes per phase, pre, main and post: pause 0 to 2,
            // stop 3 to 5, destroy 6 to 8, start 9 to 11, resume 12 to 14.
            activityLifecycleTracker.lifecycleDispatcher.dispatch(new ActivityCallbackDispatcher(activity, SystemClock.uptimeMillis(), 0));
        }
    }

    @Override
    public final void onActivityPreResumed(final Activity activity) {
        activity.getClass();
        final ActivityLifecycleTracker activityLifecycleTracker = (ActivityLifecycleTracker)this.states.get(activity);
        if (activityLifecycleTracker != null && !PermissionUtils.isNull(activityLifecycleTracker.lifecycleDispatcher)) {
            activityLifecycleTracker.lifecycleDispatcher.dispatch(new ActivityCallbackDispatcher(activity, SystemClock.uptimeMillis(), 12));
        }
    }

    @Override
    public final void onActivityPreStarted(final Activity activity) {
        activity.getClass();
        final ActivityLifecycleTracker activityLifecycleTracker = (ActivityLifecycleTracker)this.states.get(activity);
        if (activityLifecycleTracker != null && !PermissionUtils.isNull(activityLifecycleTracker.lifecycleDispatcher)) {
            activityLifecycleTracker.lifecycleDispatcher.dispatch(new ActivityCallbackDispatcher(activity, SystemClock.uptimeMillis(), 9));
        }
    }

    @Override
    public final void onActivityPreStopped(final Activity activity) {
        activity.getClass();
        final ActivityLifecycleTracker activityLifecycleTracker = (ActivityLifecycleTracker)this.states.get(activity);
        if (activityLifecycleTracker != null && !PermissionUtils.isNull(activityLifecycleTracker.lifecycleDispatcher)) {
            activityLifecycleTracker.lifecycleDispatcher.dispatch(new ActivityCallbackDispatcher(activity, SystemClock.uptimeMillis(), 3));
        }
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        activity.getClass();
        final ActivityLifecycleTracker activityLifecycleTracker = (ActivityLifecycleTracker)this.states.get(activity);
        if (activityLifecycleTracker != null) {
            if (!PermissionUtils.isNull(activityLifecycleTracker.lifecycleDispatcher)) {
                activityLifecycleTracker.lifecycleDispatcher.dispatch(new ActivityCallbackDispatcher(activity, SystemClock.uptimeMillis(), 13));
            }
            // Window and decor view are null-checked before any hook is installed; without them
            // only the event dispatch and forwarding happen.
            final Window window = activity.getWindow();
            if (window != null) {
                final View decorView = window.getDecorView();
                if (decorView != null) {
                    // Activities whose name ClassNameFilter ignores skip view observation but
                    // still get the window proxy and the draw listener below.
                    if (!ClassNameFilter.isIgnored(ArrayConversions.getName(activity))) {
                        activityLifecycleTracker.observeView(decorView, 0L);
                    }
                    // started makes the window callback get wrapped once per tracker; the flag is
                    // set even when proxy creation throws, so a failed wrap is not retried.
                    if (!activityLifecycleTracker.started) {
                        final Window.Callback callback = window.getCallback();
                        if (callback != null) {
                            try {
                                // The dynamic proxy implements only Window.Callback and passes
                                // calls to WindowCallbackProxy, which holds the original callback
                                // and the tracker.
                                window.setCallback((Window.Callback)Proxy.newProxyInstance(ActivityLifecycleTracker.class.getClassLoader(), new Class[] { Window.Callback.class }, new WindowCallbackProxy(callback, activityLifecycleTracker)));
                            }
                            catch (Exception ex) {}
                        }
                        activityLifecycleTracker.started = true;
                    }
                    // Added on every resume and removed in onActivityPaused, which keeps one
                    // registration per resumed period.
                    decorView.getViewTreeObserver().addOnDrawListener(activityLifecycleTracker.dispatcherHolder);
                }
            }
        }
        SharedInstanceHolder.shared.getClass();
        this.primaryCallbacks.onActivityResumed(activity);
        this.secondaryCallbacks.onActivityResumed(activity);
    }

    /**
     * Save-state is only forwarded; the tracker is not consulted.
     */
    @Override
    public final void onActivitySaveInstanceState(final Activity activity, final Bundle bundle) {
        this.primaryCallbacks.onActivitySaveInstanceState(activity, bundle);
        this.secondaryCallbacks.onActivitySaveInstanceState(activity, bundle);
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
        // The lookup runs before the null check; HashMap accepts a null key, so a null activity
        // fails at getClass on the next line instead.
        final ActivityLifecycleTracker activityLifecycleTracker = (ActivityLifecycleTracker)this.states.get(activity);
        activity.getClass();
        if (activityLifecycleTracker != null && !PermissionUtils.isNull(activityLifecycleTracker.lifecycleDispatcher)) {
            activityLifecycleTracker.lifecycleDispatcher.dispatch(new ActivityCallbackDispatcher(activity, SystemClock.uptimeMillis(), 10));
        }
        SharedInstanceHolder.shared.getClass();
        this.primaryCallbacks.onActivityStarted(activity);
        this.secondaryCallbacks.onActivityStarted(activity);
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
        activity.getClass();
        final ActivityLifecycleTracker activityLifecycleTracker = (ActivityLifecycleTracker)this.states.get(activity);
        if (activityLifecycleTracker != null) {
            if (!PermissionUtils.isNull(activityLifecycleTracker.lifecycleDispatcher)) {
                if (!ClassNameFilter.isIgnored(ArrayConversions.getName(activity))) {
                    final FrameTimer timer = activityLifecycleTracker.frameTimer;
                    // instanceof also rejects a null frameTimer, since the field is already
                    // declared as FrameTimer.
                    if (timer instanceof FrameTimer) {
                        final long start = timer.startTime;
                        final FrameRecorder recorder = timer.recorder;
                        // The start is passed to markStart on every stop, but code 4 is recorded
                        // and the timer reset only when the end is later: start 1000 with end 1600
                        // records and resets, while end 1000 or 0 leaves the timer as it is.
                        recorder.markStart(start);
                        if (timer.endTime > timer.startTime) {
                            recorder.record(4, timer.endTime);
                            timer.reset();
                        }
                    }
                }
                // Code 4 is dispatched after the frame data has been handed to the recorder.
                activityLifecycleTracker.lifecycleDispatcher.dispatch(new ActivityCallbackDispatcher(activity, SystemClock.uptimeMillis(), 4));
            }
            // Runs whether or not a dispatcher is set; needsReport becomes true only if the
            // tracker has not reported yet, and ignored activities skip both steps.
            if (!ClassNameFilter.isIgnored(ArrayConversions.getName(activity))) {
                activityLifecycleTracker.stopTracking();
                activityLifecycleTracker.needsReport = !activityLifecycleTracker.reported;
            }
        }
        this.primaryCallbacks.onActivityStopped(activity);
        this.secondaryCallbacks.onActivityStopped(activity);
    }

    /**
     * Does nothing; foreground and background work in this class is done in onForeground and
     * onBackground.
     */
    @Override
    public final void onFirstStart() {
    }

    @Override
    public final void onLastStop() {
    }

    @Override
    public final void onBackground(final Activity activity) {
        // Set first, so destroy callbacks arriving afterwards post their empty page change.
        AppState.inBackground = true;
        final ThreadPool pool = ThreadPools.shared;
        pool.setPrimary(null);
        pool.setSecondary(null);
        final Object component = PermissionUtils.getDispatcher("APPLICATION_BACKGROUND_CHANGED_DISPATCHER");
        if (component instanceof BackgroundDispatcher) {
            final BackgroundDispatcher dispatcher = (BackgroundDispatcher)component;
            dispatcher.dispatch(new TimedIndex(1, SystemClock.uptimeMillis()));
        }
        // The state name and lastForegroundTime are overwritten here, and onForeground does not
        // restore them.
        AppState.stateName = "background";
        AppState.lastForegroundTime = -1L;
        // Sets the running and background flags that onForeground clears; the suspended flag is
        // left unchanged here.
        final DispatchState backgroundTimer = this.backgroundTimer;
        backgroundTimer.mRunning = true;
        backgroundTimer.mQueue.setBackground(true);
        final LogCollector logCollector = backgroundTimer.mSettings;
        Objects.requireNonNull(logCollector);
        // Task code 1 here pairs with code 2 posted by onForeground.
        SharedInstanceHolder.shared.handler.post((Runnable)new ViewPostTask(logCollector, 1));
        // mFirstRunnable fires after 300000 ms (5 minutes) and mSecondRunnable after 10000 ms (10
        // seconds), unless onForeground cancels them first.
        SharedInstanceHolder.shared.handler.postDelayed(backgroundTimer.mFirstRunnable, 300000L);
        SharedInstanceHolder.shared.handler.postDelayed(backgroundTimer.mSecondRunnable, 10000L);
        // The page change carries the name of the activity that took the app to the background.
        final String name = ArrayConversions.getName(activity);
        Workers.instance.handler().post((Runnable)new PageChangeTask(name));
    }
}
