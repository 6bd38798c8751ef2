/*
 * Forwards activity lifecycle callbacks to a per-activity ActivityStateListener stored in
 * listenersByActivity, and also tracks a resume/destroy counter and the most recently resumed or
 * state-created activity. Listeners enter the map in onActivityPreCreated, or in
 * onActivityCreatedWithState when none is registered yet, both drawing from creationPool. They
 * leave it in onActivityRemoved and, unless ActivityTracker.preCreating is set, in
 * onActivityDetached. Most other callbacks are a lookup followed by one forwarding call and do
 * nothing for an activity without a listener. The maps are plain HashMaps with no locking.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;

public final class ActivityLifecycleDispatcher2 implements ActivityEventListener {
    /**
     * Maps each activity to the listener its callbacks go to; entries are added in
     * onActivityPreCreated or onActivityCreatedWithState and dropped in onActivityRemoved or
     * onActivityDetached, and raw types force a cast on every read.
     */
    public final HashMap listenersByActivity;
    /**
     * Read only in onActivityDestroyed, where the activity's value is cast to SessionBase; a
     * missing entry yields null.
     */
    public final HashMap stateByActivity;
    /**
     * Most recent activity passed to onActivityResumed or onActivityCreatedWithState; cleared when
     * the counter hits zero on destroy, or when that same activity is removed or detached.
     */
    public Activity currentActivity;
    /**
     * Rises on every onActivityResumed and falls on every onActivityDestroyed; for example, two
     * resumes of one activity followed by its destroy leave 1, so currentActivity is not cleared.
     */
    public int activityCount;
    public final MultiTaskHelper creationPool; // supplies the listener for a newly seen activity
    /**
     * Consulted in onActivityResumed only when the resumed activity differs by reference from
     * currentActivity.
     */
    public final MultiTaskHelper recyclePool;

    public ActivityLifecycleDispatcher2() {
        this.listenersByActivity = new HashMap();
        this.stateByActivity = new HashMap();
        this.currentActivity = null;
        this.activityCount = 0;
        this.creationPool = new MultiTaskHelper(20);
        this.recyclePool = new MultiTaskHelper(19);
    }

    @Override
    public final void onActivityCreated(Activity activity, long timestamp) {
        ActivityStateListener navigator = (ActivityStateListener) listenersByActivity.get(activity);
        if (navigator != null) {
            navigator.openSettings(activity, timestamp);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity, long timestamp) {
        // Counted before the lookup, so the counter rises even for activities with no registered
        // listener.
        activityCount++;
        ActivityStateListener navigator = (ActivityStateListener) listenersByActivity.get(activity);
        if (navigator != null) {
            navigator.openProfile(activity, timestamp);
        }
        // Reference comparison against the previous value: the recycle pool is consulted on a
        // switch to another activity, including the first resume after currentActivity was cleared
        // to null, and currentActivity is updated only afterwards.
        if (currentActivity != activity) {
            StringUtils2.requireNull(recyclePool.createStrategy());
        }
        currentActivity = activity;
    }

    @Override
    public final void onActivityPaused(Activity activity, long timestamp) {
        ActivityStateListener navigator = (ActivityStateListener) listenersByActivity.get(activity);
        if (navigator != null) {
            navigator.openAbout(activity, timestamp);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity, long timestamp) {
        ActivityStateListener navigator = (ActivityStateListener) listenersByActivity.get(activity);
        if (navigator != null) {
            navigator.openContacts(activity, timestamp);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity, long timestamp) {
        ActivityStateListener navigator = (ActivityStateListener) listenersByActivity.get(activity);
        if (navigator != null) {
            navigator.openGroups(activity, timestamp);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, long timestamp) {
        ActivityStateListener navigator = (ActivityStateListener) listenersByActivity.get(activity);
        if (navigator != null) {
            navigator.openSearch(activity, timestamp);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity, long timestamp) {
        // Decremented whether or not a listener exists, mirroring the unconditional increment on
        // resume.
        activityCount--;
        ActivityStateListener navigator = (ActivityStateListener) listenersByActivity.get(activity);
        if (navigator != null) {
            navigator.openWallet(activity, timestamp);
        }
        // get yields null when no entry exists, and the SessionBase cast throws ClassCastException
        // if an entry of another type is stored.
        Object record = stateByActivity.get(activity);
        StringUtils2.requireNull((SessionBase) record);
        // Only an exact zero clears currentActivity; a negative counter, from more destroys than
        // resumes, leaves it set.
        if (activityCount == 0) {
            currentActivity = null;
        }
    }

    @Override
    public final void onActivityRemoved(Activity activity, long timestamp) {
        ActivityStateListener navigator = (ActivityStateListener) listenersByActivity.get(activity);
        if (navigator != null) {
            navigator.openLogin(activity, timestamp);
        }
        // The listener is notified before its entry is dropped, so it receives this last call;
        // later callbacks for this activity find nothing until onActivityPreCreated or
        // onActivityCreatedWithState registers a listener again.
        listenersByActivity.remove(activity);
        if (activity == currentActivity) {
            currentActivity = null;
        }
    }

    @Override
    public final void onActivityUnloaded(Activity activity, long timestamp) {
        ActivityStateListener navigator = (ActivityStateListener) listenersByActivity.get(activity);
        if (navigator != null) {
            navigator.openHistory(activity, timestamp);
        }
    }

    @Override
    public final void onActivityAttached(Activity activity, long timestamp) {
        ActivityStateListener navigator = (ActivityStateListener) listenersByActivity.get(activity);
        if (navigator != null) {
            navigator.openNotifications(activity, timestamp);
        }
    }

    @Override
    public final void onActivityDetached(Activity activity, long timestamp) {
        ActivityStateListener navigator = (ActivityStateListener) listenersByActivity.get(activity);
        if (navigator != null) {
            navigator.openOrders(activity, timestamp);
        }
        // While ActivityTracker.preCreating is true, the entry and currentActivity are kept, so
        // the same listener keeps receiving callbacks after detach.
        if (!ActivityTracker.preCreating) {
            listenersByActivity.remove(activity);
            if (activity == currentActivity) {
                currentActivity = null;
            }
        }
    }

    @Override
    public final void onActivityPostCreated(Activity activity, long timestamp) {
        ActivityStateListener navigator = (ActivityStateListener) listenersByActivity.get(activity);
        if (navigator != null) {
            navigator.openFavorites(activity, timestamp);
        }
    }

    @Override
    public final void onActivityPostStarted(Activity activity, long timestamp) {
        ActivityStateListener navigator = (ActivityStateListener) listenersByActivity.get(activity);
        if (navigator != null) {
            navigator.openDrafts(activity, timestamp);
        }
    }

    @Override
    public final void onActivityPostResumed(Activity activity, long timestamp) {
        ActivityStateListener navigator = (ActivityStateListener) listenersByActivity.get(activity);
        if (navigator != null) {
            navigator.openCoupons(activity, timestamp);
        }
    }

    @Override
    public final void onActivityPreCreated(Activity activity, long timestamp) {
        // The pool result is cast to ActivityRecord, so anything creationPool yields here must be
        // one or null; a null result registers and logs nothing.
        ActivityRecord record = (ActivityRecord) creationPool.createStrategy();
        if (record != null) {
            // Unlike the other callbacks, an existing entry for this activity is not checked, so a
            // fresh record replaces any previous listener.
            listenersByActivity.put(activity, record);
            // The timestamp is assigned before reset() is called, then logged under the key
            // "timestamp" in a one-entry map, autoboxed to Long.
            record.timestamp = timestamp;
            record.reset();
            HashMap data = new HashMap(1);
            data.put("timestamp", timestamp);
            record.eventLogger.log("onActivityPreCreated", data);
        }
    }

    /**
     * The Bundle overload ignores the bundle and forwards to openFeedback, while the overload
     * without a bundle forwards to openSearch.
     */
    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle, long timestamp) {
        ActivityStateListener navigator = (ActivityStateListener) listenersByActivity.get(activity);
        if (navigator != null) {
            navigator.openFeedback(activity, timestamp);
        }
    }

    @Override
    public final void onActivityPreDestroyed(Activity activity, long timestamp) {
        ActivityStateListener navigator = (ActivityStateListener) listenersByActivity.get(activity);
        if (navigator != null) {
            navigator.openHelp(activity, timestamp);
        }
    }

    @Override
    public final void onActivityCreatedWithState(Activity activity, Bundle bundle, long timestamp) {
        ActivityStateListener navigator = (ActivityStateListener) listenersByActivity.get(activity);
        if (navigator != null) {
            navigator.openMessages(activity, timestamp);
        } else {
            // no listener registered yet: take one from the pool
            ActivityStateListener created = (ActivityStateListener) creationPool.createStrategy();
            // A null from the pool leaves the activity unregistered, yet currentActivity is still
            // set below.
            if (created != null) {
                listenersByActivity.put(activity, created);
                // The new listener gets the same openMessages call an existing one would, so this
                // first callback is not skipped.
                created.openMessages(activity, timestamp);
            }
        }
        // Set whether or not a listener exists, without changing activityCount.
        currentActivity = activity;
    }
}
