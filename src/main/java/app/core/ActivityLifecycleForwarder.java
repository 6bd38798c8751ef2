/*
 * Relays activity lifecycle callbacks, each with a monoTime value, to the ActivityTracker2 held in
 * delegate, and drops them while delegate is null. Only the created and destroyed callbacks move
 * depth, so the same tracker is kept while any activity is alive. A pre-create at depth 0 always
 * builds a new tracker. A create at depth 0 builds one only if delegate is null, and then points
 * the tracker's session at this forwarder. The tracker is not cleared when depth returns to 0.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;

/**
 * Activity生命周期转发器，将生命周期事件转发给内部追踪器，
 * 并维护一个计数器来跟踪已创建而未销毁的Activity数量。
 */
public final class ActivityLifecycleForwarder implements ActivityLifecycleCallbacks {
    /**
     * Activity追踪器实例
     */
    public ActivityTracker2 delegate = null;

    /**
     * 用于创建追踪器实例
     */
    public final MultiTaskHelper delegateFactory;

    /**
     * Activity计数器
     */
    public int depth = 0;

    public ActivityLifecycleForwarder() {
        delegateFactory = new MultiTaskHelper(17);
    }

    @Override
    public final void onActivityAttached(Activity activity, long monoTime) {
        if (delegate != null) {
            delegate.onActivityAttached(activity, monoTime);
        }
    }

    @Override
    public final void onActivityDetached(Activity activity, long monoTime) {
        if (delegate != null) {
            delegate.onActivityDetached(activity, monoTime);
        }
    }

    @Override
    public final void onActivityPostCreated(Activity activity, long monoTime) {
        if (delegate != null) {
            delegate.onActivityPostCreated(activity, monoTime);
        }
    }

    @Override
    public final void onActivityPreStarted(Activity activity, long monoTime) {
        if (delegate != null) {
            delegate.onActivityPreStarted(activity, monoTime);
        }
    }

    @Override
    public final void onActivityPostStarted(Activity activity, long monoTime) {
        if (delegate != null) {
            delegate.onActivityPostStarted(activity, monoTime);
        }
    }

    @Override
    public final void onActivityPreResumed(Activity activity, long monoTime) {
        if (delegate != null) {
            delegate.onActivityPreResumed(activity, monoTime);
        }
    }

    @Override
    public final void onActivityPostResumed(Activity activity, long monoTime) {
        if (delegate != null) {
            delegate.onActivityPostResumed(activity, monoTime);
        }
    }

    @Override
    public final void onActivityPrePaused(Activity activity, long monoTime) {
        if (delegate != null) {
            delegate.onActivityPrePaused(activity, monoTime);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity, long monoTime) {
        if (delegate != null) {
            delegate.onActivityPaused(activity, monoTime);
        }
    }

    @Override
    public final void onActivityPostPaused(Activity activity, long monoTime) {
        if (delegate != null) {
            delegate.onActivityPostPaused(activity, monoTime);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity, long monoTime) {
        if (delegate != null) {
            delegate.onActivityStopped(activity, monoTime);
        }
    }

    @Override
    public final void onActivityPreStopped(Activity activity, long monoTime) {
        if (delegate != null) {
            delegate.onActivityPreStopped(activity, monoTime);
        }
    }

    @Override
    public final void onActivityPostStopped(Activity activity, long monoTime) {
        if (delegate != null) {
            delegate.onActivityPostStopped(activity, monoTime);
        }
    }

    @Override
    public final void onActivityPreDestroyed(Activity activity, long monoTime) {
        if (delegate != null) {
            delegate.onActivityPreDestroyed(activity, monoTime);
        }
    }

    /**
     * At depth 0 this replaces any existing tracker with the result of createStrategy(). The
     * tracker then stores preCreateTime, runs markPreCreated and reports onActivityPreCreated with
     * the time and the page name from ArrayConversions.getName.
     */
    @Override
    public final void onActivityPreCreated(Activity activity, long monoTime) {
        if (depth == 0) {
            delegate = (ActivityTracker2) delegateFactory.createStrategy();
        }
        if (delegate != null) {
            delegate.preCreateTime = monoTime;
            delegate.markPreCreated();

            HashMap params = new HashMap(2);
            params.put("timestamp", monoTime);
            params.put("pageName", ArrayConversions.getName(activity));

            delegate.reporter.report("onActivityPreCreated", params);
        }
    }

    /**
     * The Bundle is not passed on; the tracker gets only the activity and the time.
     */
    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState, long monoTime) {
        if (delegate != null) {
            delegate.onActivitySaveInstanceState(activity, monoTime);
        }
    }

    /**
     * Forwarding comes before the decrement, so a tracker that reads its session's depth still
     * counts this activity.
     */
    @Override
    public final void onActivityDestroyed(Activity activity, long monoTime) {
        if (delegate != null) {
            delegate.onActivityDestroyed(activity, monoTime);
        }
        // depth rises on create and falls on destroy, so it counts the live activities.
        this.depth--;
    }

    /**
     * Example: the first activity is pre-created and then created. The pre-create builds tracker
     * T, and this call keeps T, sets T.session, forwards, and takes depth from 0 to 1. A second
     * activity created while the first is alive skips the block and only takes depth to 2.
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState, long monoTime) {
        if (depth == 0) {
            if (delegate == null) {
                delegate = (ActivityTracker2) delegateFactory.createStrategy();
            }
            if (delegate != null) {
                delegate.session = this;
            }
        }
        if (delegate != null) {
            delegate.onActivityCreated(activity, monoTime);
        }
        this.depth++;
    }
}
