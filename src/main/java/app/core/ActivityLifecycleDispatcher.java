/*
 * Relays the seven activity lifecycle events in one of two ways picked by mode. Mode 0 wraps each
 * event in a task object, queues it on a shared handler and returns, so the event is handled
 * later. Any other mode calls every registered callback in turn, right away, on the calling
 * thread. Registered callbacks live in the callbacks list.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

public final class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks
{
  /**
   * Mode 0 defers every event through postToMain; any other value makes each event call the
   * registered callbacks directly.
   */
  public final int mode;
  /**
   * Holds Application.ActivityLifecycleCallbacks; each loop casts every element to that type, so
   * any other object in the list fails with ClassCastException at dispatch time.
   */
  public final ArrayList callbacks;

  public ActivityLifecycleDispatcher(int mode)
  {
    this.mode = mode;
    if (mode != 1)
    {
      callbacks = new ArrayList();
    }
    else
    {
      callbacks = new ArrayList();
    }
  }

  /**
   * Queues the runnable on the handler held by SharedInstanceHolder.shared and returns at once, so
   * the framework callback does not wait for the event to be handled.
   */
  public static void postToMain(Runnable runnable)
  {
    SharedInstanceHolder.shared.handler.post(runnable);
  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle savedInstanceState)
  {
    switch (mode)
    {
      case 0:
        // Created and save-instance-state events use ActivityEventTask, tagged 0 and 1, and carry
        // the Bundle; the other five use ActivityEventTask2 with the codes started 0, resumed 1,
        // paused 2, stopped 3 and destroyed 4.
        postToMain(new ActivityEventTask(this, activity, savedInstanceState, 0));
        return;
      default:
        // The list's monitor is held for the whole loop, so code that edits the list under the
        // same lock waits until every callback has run; a callback that edits the list on this
        // same thread still gets in, since the lock is reentrant, and the iterator then throws
        // ConcurrentModificationException.
        synchronized (callbacks)
        {
          for (Application.ActivityLifecycleCallbacks callback : (ArrayList<Application.ActivityLifecycleCallbacks>) callbacks)
          {
            callback.onActivityCreated(activity, savedInstanceState);
          }
        }
        return;
    }
  }

  @Override
  public final void onActivityDestroyed(Activity activity)
  {
    switch (mode)
    {
      case 0:
        postToMain(new ActivityEventTask2(this, activity, 4));
        return;
      default:
        synchronized (callbacks)
        {
          for (Application.ActivityLifecycleCallbacks callback : (ArrayList<Application.ActivityLifecycleCallbacks>) callbacks)
          {
            callback.onActivityDestroyed(activity);
          }
        }
        return;
    }
  }

  @Override
  public final void onActivityPaused(Activity activity)
  {
    switch (mode)
    {
      case 0:
        postToMain(new ActivityEventTask2(this, activity, 2));
        return;
      default:
        synchronized (callbacks)
        {
          for (Application.ActivityLifecycleCallbacks callback : (ArrayList<Application.ActivityLifecycleCallbacks>) callbacks)
          {
            callback.onActivityPaused(activity);
          }
        }
        return;
    }
  }

  @Override
  public final void onActivityResumed(Activity activity)
  {
    switch (mode)
    {
      case 0:
        postToMain(new ActivityEventTask2(this, activity, 1));
        return;
      default:
        synchronized (callbacks)
        {
          for (Application.ActivityLifecycleCallbacks callback : (ArrayList<Application.ActivityLifecycleCallbacks>) callbacks)
          {
            callback.onActivityResumed(activity);
          }
        }
        return;
    }
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle outState)
  {
    switch (mode)
    {
      case 0:
        postToMain(new ActivityEventTask(this, activity, outState, 1));
        return;
      default:
        synchronized (callbacks)
        {
          for (Application.ActivityLifecycleCallbacks callback : (ArrayList<Application.ActivityLifecycleCallbacks>) callbacks)
          {
            callback.onActivitySaveInstanceState(activity, outState);
          }
        }
        return;
    }
  }

  @Override
  public final void onActivityStarted(Activity activity)
  {
    switch (mode)
    {
      case 0:
        postToMain(new ActivityEventTask2(this, activity, 0));
        return;
      default:
        synchronized (callbacks)
        {
          for (Application.ActivityLifecycleCallbacks callback : (ArrayList<Application.ActivityLifecycleCallbacks>) callbacks)
          {
            callback.onActivityStarted(activity);
          }
        }
        return;
    }
  }

  @Override
  public final void onActivityStopped(Activity activity)
  {
    switch (mode)
    {
      case 0:
        postToMain(new ActivityEventTask2(this, activity, 3));
        return;
      default:
        synchronized (callbacks)
        {
          for (Application.ActivityLifecycleCallbacks callback : (ArrayList<Application.ActivityLifecycleCallbacks>) callbacks)
          {
            callback.onActivityStopped(activity);
          }
        }
        return;
    }
  }
}
