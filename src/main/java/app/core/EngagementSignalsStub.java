/*
 * Receives engagement callbacks from a Custom Tabs session over Binder and re-posts each one to
 * the main thread through a Handler bound to the main looper, so the ScrollEventListener only runs
 * on the UI thread. Each callback wraps its arguments in a task object, and the session-end and
 * vertical-scroll events pass different trailing ints.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.customtabs.IEngagementSignalsCallback;

public final class EngagementSignalsStub extends IEngagementSignalsCallback.Stub {
    public final ScrollEventListener callback;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public EngagementSignalsStub(ScrollEventListener scrollEventListener) {
        this.callback = scrollEventListener;
    }

    @Override
    public final void onGreatestScrollPercentageIncreased(int scrollPercentage, Bundle bundle) {
        this.handler.post(new ErrorTask(this.callback, scrollPercentage, bundle, 0));
    }

    @Override
    public final void onSessionEnded(boolean didUserInteract, Bundle bundle) {
        this.handler.post(new EngagementEventTask(this.callback, didUserInteract, bundle, 1));
    }

    @Override
    public final void onVerticalScrollEvent(boolean isDirectionUp, Bundle extras) {
        this.handler.post(new EngagementEventTask(this.callback, isDirectionUp, extras, 0));
    }
}
