package app.core;

import android.app.Activity;

/**
 * Action codes do not follow lifecycle order, e.g. 0 is onPreStarted and 10 is onCreated. Any
 * value outside 0–13 calls onPostPaused.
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
    // value must be an ActivityLifecycleCallbacks, or the cast throws.
    dispatch((ActivityLifecycleCallbacks) value);
  }

  public final void dispatch(ActivityLifecycleCallbacks callback) {
    switch (action) {
      case 0:
        callback.onPreStarted(activity, timestamp);
        break;
      case 1:
        callback.onStarted(activity, timestamp);
        break;
      case 2:
        callback.onPostResumed(activity, timestamp);
        break;
      case 3:
        callback.onPreStopped(activity, timestamp);
        break;
      case 4:
        callback.onPreResumed(activity, timestamp);
        break;
      case 5:
        callback.onPostStopped(activity, timestamp);
        break;
      case 6:
        callback.onStopped(activity, timestamp);
        break;
      case 7:
        callback.onPaused(activity, timestamp);
        break;
      case 8:
        callback.onResumed(activity, timestamp);
        break;
      case 9:
        callback.onPrePaused(activity, timestamp);
        break;
      case 10:
        callback.onCreated(activity, timestamp);
        break;
      case 11:
        callback.onPostStarted(activity, timestamp);
        break;
      case 12:
        callback.onPreCreated(activity, timestamp);
        break;
      case 13:
        callback.onPostCreated(activity, timestamp);
        break;
      default:
        callback.onPostPaused(activity, timestamp);
        break;
    }
  }
}
