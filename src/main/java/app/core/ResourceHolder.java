package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;

/**
 * A screen's state holder kept in a store until the screen is gone for good. When it is cleared,
 * its tagged values and closeables are closed and onCleared runs.
 */
public abstract class ResourceHolder {
    public final HashMap tags = new HashMap();
    public final LinkedHashSet closeables = new LinkedHashSet();
    public volatile boolean cleared;

    /** Called once when the holder is cleared; subclasses release what they hold. */
    public void onCleared() {
    }

    /** Closes the value when it is Closeable, wrapping a failure to close. */
    public static void closeResource(Object value) {
        if (value instanceof Closeable) {
            try {
                ((Closeable) value).close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
