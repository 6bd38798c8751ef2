/*
 * Listens to androidx fragment lifecycle callbacks for one activity. Each callback is logged to
 * the shared tracer with its uptime, then forwarded as a LifecycleEventTask to a per-fragment
 * ActivityVisibilityTracker kept in fragmentStates. A tracker is created only in
 * onFragmentPreAttached and dropped only in onFragmentDetached, so callbacks for a fragment with
 * no entry are traced but not dispatched. The started, resumed and stopped callbacks also drive
 * the tracker's hide and show runnables, which sit on the monitor handler in
 * SharedState.filterState: started may run the hide early, resumed may run the show early and
 * records how long the fragment stayed started, and stopped cancels both.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import java.lang.reflect.Field;
import java.util.HashMap;

public final class FragmentLifecycleTracker extends androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks {
    /**
     * A single tracer shared by every instance of this class; every callback calls it before any
     * map lookup, so the trace is written even for fragments without a tracker.
     */
    public static final LifecycleTracer tracer = LifecycleTracer.INSTANCE;
    /**
     * Raw map from fragment to its ActivityVisibilityTracker; entries are put only in
     * onFragmentPreAttached and removed only in onFragmentDetached.
     */
    public final HashMap fragmentStates = new HashMap();
    /**
     * Activity handed to each new ActivityVisibilityTracker; the fragment's own getActivity() is
     * used only for tracing.
     */
    public final Activity activity;

    public FragmentLifecycleTracker(Activity activity) {
        this.activity = activity;
    }

    /**
     * Like the other callbacks, this one traces first, then dispatches a LifecycleEventTask
     * carrying the fragment, a fresh uptime and an integer code, but only when a tracker exists
     * and PermissionUtils.isUnavailable returns false for its dispatcher. The fourteen callbacks
     * each pass a different code from 0 to 13, so the dispatcher can tell them apart by the code
     * alone.
     */
    @Override
    public final void onFragmentActivityCreated(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment, Bundle bundle) {
        super.onFragmentActivityCreated(fragmentManager, fragment, bundle);
        tracer.trace(fragment.getActivity(), fragment, "onFragmentActivityCreated", SystemClock.uptimeMillis());
        ActivityVisibilityTracker tracker = (ActivityVisibilityTracker) this.fragmentStates.get(fragment);
        if (tracker != null && !PermissionUtils.isUnavailable(tracker.lifecycleDispatcher)) {
            tracker.lifecycleDispatcher.dispatch(new LifecycleEventTask(tracker.lifecycleDispatcher, fragment, SystemClock.uptimeMillis(), 9));
        }
    }

    @Override
    public final void onFragmentAttached(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment, Context context) {
        super.onFragmentAttached(fragmentManager, fragment, context);
        tracer.trace(fragment.getActivity(), fragment, "onFragmentAttached", SystemClock.uptimeMillis());
        ActivityVisibilityTracker tracker = (ActivityVisibilityTracker) this.fragmentStates.get(fragment);
        if (tracker != null && !PermissionUtils.isUnavailable(tracker.lifecycleDispatcher)) {
            tracker.lifecycleDispatcher.dispatch(new LifecycleEventTask(tracker.lifecycleDispatcher, fragment, SystemClock.uptimeMillis(), 6));
        }
    }

    @Override
    public final void onFragmentCreated(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment, Bundle bundle) {
        tracer.trace(fragment.getActivity(), fragment, "onFragmentCreated", SystemClock.uptimeMillis());
        ActivityVisibilityTracker tracker = (ActivityVisibilityTracker) this.fragmentStates.get(fragment);
        if (tracker != null && !PermissionUtils.isUnavailable(tracker.lifecycleDispatcher)) {
            tracker.lifecycleDispatcher.dispatch(new LifecycleEventTask(tracker.lifecycleDispatcher, fragment, SystemClock.uptimeMillis(), 8));
        }
    }

    /**
     * Destroy leaves the map entry in place; the entry is removed only by onFragmentDetached,
     * which comes after destroy in the fragment lifecycle.
     */
    @Override
    public final void onFragmentDestroyed(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment) {
        tracer.trace(fragment.getActivity(), fragment, "onFragmentDestroyed", SystemClock.uptimeMillis());
        ActivityVisibilityTracker tracker = (ActivityVisibilityTracker) this.fragmentStates.get(fragment);
        if (tracker != null && !PermissionUtils.isUnavailable(tracker.lifecycleDispatcher)) {
            tracker.lifecycleDispatcher.dispatch(new LifecycleEventTask(tracker.lifecycleDispatcher, fragment, SystemClock.uptimeMillis(), 3));
        }
    }

    /**
     * Dispatching before removal lets the dispatcher still receive the detach; removing afterwards
     * means a later re-attach of the same fragment gets a fresh tracker from
     * onFragmentPreAttached.
     */
    @Override
    public final void onFragmentDetached(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment) {
        super.onFragmentDetached(fragmentManager, fragment);
        tracer.trace(fragment.getActivity(), fragment, "onFragmentDetached", SystemClock.uptimeMillis());
        ActivityVisibilityTracker tracker = (ActivityVisibilityTracker) this.fragmentStates.get(fragment);
        if (tracker != null && !PermissionUtils.isUnavailable(tracker.lifecycleDispatcher)) {
            tracker.lifecycleDispatcher.dispatch(new LifecycleEventTask(tracker.lifecycleDispatcher, fragment, SystemClock.uptimeMillis(), 4));
        }
        this.fragmentStates.remove(fragment);
    }

    /**
     * Pausing only dispatches; the pending hide and show runnables stay in place until
     * onFragmentStopped.
     */
    @Override
    public final void onFragmentPaused(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment) {
        super.onFragmentPaused(fragmentManager, fragment);
        tracer.trace(fragment.getActivity(), fragment, "onFragmentPaused", SystemClock.uptimeMillis());
        ActivityVisibilityTracker tracker = (ActivityVisibilityTracker) this.fragmentStates.get(fragment);
        if (tracker != null && !PermissionUtils.isUnavailable(tracker.lifecycleDispatcher)) {
            tracker.lifecycleDispatcher.dispatch(new LifecycleEventTask(tracker.lifecycleDispatcher, fragment, SystemClock.uptimeMillis(), 13));
        }
    }

    @Override
    public final void onFragmentPreAttached(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment, Context context) {
        super.onFragmentPreAttached(fragmentManager, fragment, context);
        tracer.trace(fragment.getActivity(), fragment, "onFragmentPreAttached", SystemClock.uptimeMillis());
        // This is the only place a tracker is created. An existing entry is reused rather than
        // replaced, so a second pre-attach without a detach keeps the old tracker's state.
        ActivityVisibilityTracker tracker = (ActivityVisibilityTracker) this.fragmentStates.get(fragment);
        if (tracker == null) {
            ActivityVisibilityTracker activityVisibilityTracker = new ActivityVisibilityTracker(this.activity, fragment);
            this.fragmentStates.put(fragment, activityVisibilityTracker);
            tracker = activityVisibilityTracker;
        }
        // No null check is needed here, because tracker was either found or just created above.
        if (!PermissionUtils.isUnavailable(tracker.lifecycleDispatcher)) {
            tracker.lifecycleDispatcher.dispatch(new LifecycleEventTask(tracker.lifecycleDispatcher, fragment, SystemClock.uptimeMillis(), 5));
        }
    }

    @Override
    public final void onFragmentPreCreated(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment, Bundle bundle) {
        super.onFragmentPreCreated(fragmentManager, fragment, bundle);
        tracer.trace(fragment.getActivity(), fragment, "onFragmentPreCreated", SystemClock.uptimeMillis());
        ActivityVisibilityTracker tracker = (ActivityVisibilityTracker) this.fragmentStates.get(fragment);
        if (tracker != null && !PermissionUtils.isUnavailable(tracker.lifecycleDispatcher)) {
            tracker.lifecycleDispatcher.dispatch(new LifecycleEventTask(tracker.lifecycleDispatcher, fragment, SystemClock.uptimeMillis(), 7));
        }
    }

    @Override
    public final void onFragmentResumed(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment) {
        super.onFragmentResumed(fragmentManager, fragment);
        tracer.trace(fragment.getActivity(), fragment, "onFragmentResumed", SystemClock.uptimeMillis());
        ActivityVisibilityTracker tracker = (ActivityVisibilityTracker) this.fragmentStates.get(fragment);
        if (tracker != null) {
            // Measures once how long the fragment was held at started: hiddenStartMs is set in
            // onFragmentStarted just before the hide runs. Example: hidden at 1000 and resumed at
            // 1450 stores and reports 450 ms; because accumulatedMs is then nonzero, later resumes
            // skip this step, unless the difference came out as 0.
            if (tracker.hiddenStartMs > 0 && tracker.accumulatedMs == 0) {
                tracker.accumulatedMs = SystemClock.uptimeMillis() - tracker.hiddenStartMs;
                DigestUtils.track("onFragmentResumed", "stayStartedStateDuration", tracker.accumulatedMs);
            }
            if (!PermissionUtils.isUnavailable(tracker.lifecycleDispatcher)) {
                tracker.lifecycleDispatcher.dispatch(new LifecycleEventTask(tracker.lifecycleDispatcher, fragment, SystemClock.uptimeMillis(), 12));
            }
            // The pending show is removed from the monitor handler before running it here. This keeps
            // a posted copy from running a second time. Ignored fragment classes never get an
            // early show.
            if (tracker.activity != null && tracker.showRunnable != null && !ClassNameFilter.isIgnored(fragment.getClass().getName())) {
                SharedState.filterState.getMonitorHandler().removeCallbacks(tracker.showRunnable);
                tracker.showRunnable.run();
            }
        }
    }

    /**
     * The saved-state bundle is not read; only the event itself reaches the dispatcher.
     */
    @Override
    public final void onFragmentSaveInstanceState(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment, Bundle bundle) {
        super.onFragmentSaveInstanceState(fragmentManager, fragment, bundle);
        tracer.trace(fragment.getActivity(), fragment, "onFragmentSaveInstanceState", SystemClock.uptimeMillis());
        ActivityVisibilityTracker tracker = (ActivityVisibilityTracker) this.fragmentStates.get(fragment);
        if (tracker != null && !PermissionUtils.isUnavailable(tracker.lifecycleDispatcher)) {
            tracker.lifecycleDispatcher.dispatch(new LifecycleEventTask(tracker.lifecycleDispatcher, fragment, SystemClock.uptimeMillis(), 1));
        }
    }

    @Override
    public final void onFragmentStarted(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment) {
        super.onFragmentStarted(fragmentManager, fragment);
        tracer.trace(fragment.getActivity(), fragment, "onFragmentStarted", SystemClock.uptimeMillis());
        ActivityVisibilityTracker tracker = (ActivityVisibilityTracker) this.fragmentStates.get(fragment);
        if (tracker != null) {
            if (!PermissionUtils.isUnavailable(tracker.lifecycleDispatcher)) {
                tracker.lifecycleDispatcher.dispatch(new LifecycleEventTask(tracker.lifecycleDispatcher, fragment, SystemClock.uptimeMillis(), 11));
            }
            // The max-state check runs only on the first start seen by each tracker, since
            // firstVisible is cleared below whether or not the field was found or readable.
            if (tracker.firstVisible) {
                // Look up the fragment's "mMaxState" field through its class hierarchy
                Class<?> cls = fragment.getClass();
                Field declaredField = null;
                // Walks up from the runtime class, because a subclass does not declare the field
                // itself; the loop stops at the first class that declares it, or at Object or a
                // null superclass, leaving declaredField null.
                while (declaredField == null && cls != null && !cls.equals(Object.class)) {
                    try {
                        declaredField = cls.getDeclaredField("mMaxState");
                    } catch (NoSuchFieldException ignored) {
                    }
                    if (declaredField == null) {
                        cls = cls.getSuperclass();
                    }
                }
                if (declaredField != null) {
                    // Access or argument failures are swallowed, so the fragment simply keeps its
                    // normal hide timing.
                    try {
                        declaredField.setAccessible(true);
                        Object fieldValue = declaredField.get(fragment);
                        // The field's string form is compared with STARTED ignoring case; when it
                        // matches and a hide is pending, the start time is recorded first and then
                        // the hide runs at once, so onFragmentResumed can measure from that
                        // moment.
                        if (fieldValue != null && "STARTED".equalsIgnoreCase(fieldValue.toString()) && tracker.hideRunnable != null) {
                            tracker.hiddenStartMs = SystemClock.uptimeMillis();
                            tracker.hideRunnable.run();
                        }
                    } catch (IllegalAccessException | IllegalArgumentException ignored) {
                    }
                }
                tracker.firstVisible = false;
            }
        }
    }

    @Override
    public final void onFragmentStopped(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment) {
        super.onFragmentStopped(fragmentManager, fragment);
        tracer.trace(fragment.getActivity(), fragment, "onFragmentStopped", SystemClock.uptimeMillis());
        ActivityVisibilityTracker tracker = (ActivityVisibilityTracker) this.fragmentStates.get(fragment);
        if (tracker != null) {
            if (!PermissionUtils.isUnavailable(tracker.lifecycleDispatcher)) {
                tracker.lifecycleDispatcher.dispatch(new LifecycleEventTask(tracker.lifecycleDispatcher, fragment, SystemClock.uptimeMillis(), 0));
            }
            // Pending hide and show are removed from the monitor handler and nulled, so neither
            // runs after the stop and a later onFragmentResumed finds no show to run early.
            if (tracker.hideRunnable != null) {
                SharedState.filterState.getMonitorHandler().removeCallbacks(tracker.hideRunnable);
                tracker.hideRunnable = null;
            }
            if (tracker.showRunnable != null) {
                SharedState.filterState.getMonitorHandler().removeCallbacks(tracker.showRunnable);
                tracker.showRunnable = null;
            }
            tracker.handleStop();
            // Set after handleStop so it reads completed as handleStop left it; for example,
            // completed false gives resumeCheckNeeded true.
            tracker.resumeCheckNeeded = !tracker.completed;
        }
    }

    /**
     * The created view is not passed on; only the fragment and the time reach the dispatcher.
     */
    @Override
    public final void onFragmentViewCreated(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment, View view, Bundle bundle) {
        super.onFragmentViewCreated(fragmentManager, fragment, view, bundle);
        tracer.trace(fragment.getActivity(), fragment, "onFragmentViewCreated", SystemClock.uptimeMillis());
        ActivityVisibilityTracker tracker = (ActivityVisibilityTracker) this.fragmentStates.get(fragment);
        if (tracker != null && !PermissionUtils.isUnavailable(tracker.lifecycleDispatcher)) {
            tracker.lifecycleDispatcher.dispatch(new LifecycleEventTask(tracker.lifecycleDispatcher, fragment, SystemClock.uptimeMillis(), 10));
        }
    }

    /**
     * The tracker stays in the map after its view is destroyed, because only onFragmentDetached
     * removes it.
     */
    @Override
    public final void onFragmentViewDestroyed(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment) {
        super.onFragmentViewDestroyed(fragmentManager, fragment);
        tracer.trace(fragment.getActivity(), fragment, "onFragmentViewDestroyed", SystemClock.uptimeMillis());
        ActivityVisibilityTracker tracker = (ActivityVisibilityTracker) this.fragmentStates.get(fragment);
        if (tracker != null && !PermissionUtils.isUnavailable(tracker.lifecycleDispatcher)) {
            tracker.lifecycleDispatcher.dispatch(new LifecycleEventTask(tracker.lifecycleDispatcher, fragment, SystemClock.uptimeMillis(), 2));
        }
    }
}
