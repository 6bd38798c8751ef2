/*
 * Holds a volatile context and a set of listeners that is safe to iterate concurrently.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextHolder2 {
    public volatile Context context;

    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();
}
