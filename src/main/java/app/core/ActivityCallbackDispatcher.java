/*
 * Replays one recorded activity lifecycle event on a callback object. The activity, timestamp and
 * action code are fixed at construction, and dispatch maps the code to exactly one
 * ActivityLifecycleCallbacks method. accept lets an instance serve as a generic ActionConsumer, so
 * the same event can be handed to each registered callback in turn.
 */
package app.core;

import android.app.Activity;

/**
 * Action codes are the ones the activity tracker sends: 0-2 pause, 3-5 stop, 6-8 destroy, 9-11
 * start, 12-13 pre-resume and resume. Any value outside 0–13 calls onActivityPostResumed.
 */
public final class ActivityCallbackDispatcher implements ActionConsumer {

  public final int action;
  public final Activity activity;
  public final long timestamp;

  public ActivityCallbackDispatcher(Activity activity, long timestamp, int action) {
    this.action = action;
    this.activity = activity;
    this.timestamp = timestamp;
  }

  @Override
  public final void accept(Object value) {
    // The cast throws ClassCastException when the consumer is fed anything other than an
    // ActivityLifecycleCallbacks, so only callback objects may be passed.
    dispatch((ActivityLifecycleCallbacks) value);
  }

  public final void dispatch(ActivityLifecycleCallbacks callback) {
    switch (action) {
      case 0:
        callback.onActivityPrePaused(activity, timestamp);
        break;
      case 1:
        callback.onActivityPaused(activity, timestamp);
        break;
      case 2:
        callback.onActivityPostPaused(activity, timestamp);
        break;
      case 3:
        callback.onActivityPreStopped(activity, timestamp);
        break;
      case 4:
        callback.onActivityStopped(activity, timestamp);
        break;
      case 5:
        callback.onActivityPostStopped(activity, timestamp);
        break;
      case 6:
        callback.onActivityPreDestroyed(activity, timestamp);
        break;
      case 7:
        callback.onActivityDestroyed(activity, timestamp);
        break;
      case 8:
        callback.onActivityPostDestroyed(activity, timestamp);
        break;
      case 9:
        callback.onActivityPreStarted(activity, timestamp);
        break;
      case 10:
        callback.onActivityStarted(activity, timestamp);
        break;
      case 11:
        callback.onActivityPostStarted(activity, timestamp);
        break;
      case 12:
        callback.onActivityPreResumed(activity, timestamp);
        break;
      case 13:
        callback.onActivityResumed(activity, timestamp);
        break;
      default:
        // Reached for 14 as well as for any negative or larger code, so action -1 still ends up
        // calling onActivityPostResumed.
        callback.onActivityPostResumed(activity, timestamp);
        break;
    }
  }
}
