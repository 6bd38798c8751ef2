package app.core;

import android.os.MessageQueue;
import android.os.SystemClock;

/**
 * Notes the first time the main thread goes idle after start, then removes itself.
 */
public final class StartupIdleHandler implements MessageQueue.IdleHandler {
    public static volatile long firstIdleUptime;

    @Override
    public final boolean queueIdle() {
        if (firstIdleUptime == 0L) {
            firstIdleUptime = SystemClock.uptimeMillis();
        }
        return false;
    }
}
