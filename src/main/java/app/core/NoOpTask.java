package app.core;

import android.content.IntentFilter;

/**
 * The network call tracker: it keeps each call's metrics until the call ends or expires, and
 * needs no broadcast, stop or flush work of its own.
 */
public final class NoOpTask extends ExpiringCache {
    @Override
    public final int getEventType() {
        return 0;
    }

    @Override
    public final String getKey() {
        return "network";
    }

    @Override
    public final IntentFilter createFilter() {
        return null;
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void flush() {
    }
}
