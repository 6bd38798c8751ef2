/*
 * Overrides each callback shown here with an empty body, so neither the activity nor the time
 * value passed in is read or stored. No state is kept, so these calls may come in any order and
 * any number of times with the same outcome.
 */
package app.core;

import android.app.Activity;

/**
 * The activity-run session that follows nothing: every event is dropped.
 */
public final class NoOpTracer extends ActivityTracker2 {
    /**
     * Empty too: no pre-created mark is kept, so later callbacks behave the same whether or not
     * this ran.
     */
    @Override
    public final void markPreCreated() {
    }

    @Override
    public final void onActivityAttached(Activity activity, long monoTime) {
    }

    @Override
    public final void onActivityCreated(Activity activity, long monoTime) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity, long monoTime) {
    }

    @Override
    public final void onActivityDetached(Activity activity, long monoTime) {
    }

    @Override
    public final void onActivityPaused(Activity activity, long monoTime) {
    }

    /**
     * Post-callbacks are dropped like their plain and pre counterparts, so no pair of calls is
     * ever matched up.
     */
    @Override
    public final void onActivityPostCreated(Activity activity, long monoTime) {
    }

    @Override
    public final void onActivityPostPaused(Activity activity, long monoTime) {
    }

    @Override
    public final void onActivityPostResumed(Activity activity, long monoTime) {
    }

    @Override
    public final void onActivityPostStarted(Activity activity, long monoTime) {
    }

    @Override
    public final void onActivityPostStopped(Activity activity, long monoTime) {
    }

    @Override
    public final void onActivityPreDestroyed(Activity activity, long monoTime) {
    }

    @Override
    public final void onActivityPrePaused(Activity activity, long monoTime) {
    }

    @Override
    public final void onActivityPreResumed(Activity activity, long monoTime) {
    }

    @Override
    public final void onActivityPreStarted(Activity activity, long monoTime) {
    }

    @Override
    public final void onActivityPreStopped(Activity activity, long monoTime) {
    }

    /**
     * Nothing is written into or read from the saved state here.
     */
    @Override
    public final void onActivitySaveInstanceState(Activity activity, long monoTime) {
    }

    @Override
    public final void onActivityStopped(Activity activity, long monoTime) {
    }
}
