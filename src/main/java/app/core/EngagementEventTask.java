package app.core;

import android.os.Bundle;

/**
 * Hands an engagement signal to the listener on the main thread: kind 0 a vertical scroll,
 * kind 1 the end of the session.
 */
public final class EngagementEventTask implements Runnable {
    public final ScrollEventListener callback;
    public final boolean flag;
    public final Bundle bundle;
    public final int kind;

    public EngagementEventTask(ScrollEventListener callback, boolean flag, Bundle bundle, int kind) {
        this.callback = callback;
        this.flag = flag;
        this.bundle = bundle;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            callback.onVerticalScrollEvent(flag, bundle);
        } else {
            callback.onSessionEnded(flag, bundle);
        }
    }
}
