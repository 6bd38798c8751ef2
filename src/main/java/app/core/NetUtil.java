package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Checks for the HTTP client's settings.
 */
public final class NetUtil {
    /** The duration in milliseconds; refuses a negative, too large or, unless zero, too small one. */
    public static int checkDuration(long duration, TimeUnit unit) {
        if (duration < 0) {
            throw new IllegalArgumentException("timeout < 0");
        }
        long millis = unit.toMillis(duration);
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("timeout too large.");
        }
        if (millis == 0 && duration > 0) {
            throw new IllegalArgumentException("timeout too small.");
        }
        return (int) millis;
    }

    /** An unmodifiable copy of the list. */
    public static List toImmutableList(List list) {
        return Collections.unmodifiableList(new ArrayList(list));
    }
}
