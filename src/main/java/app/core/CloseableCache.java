/*
 * Owns a map of ResourceHolder values and tears all of them down in one call.
 */
package app.core;

import java.io.Closeable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class CloseableCache {
    public final LinkedHashMap entries;

    public CloseableCache() {
        super();
        this.entries = new LinkedHashMap();
    }

    /**
     * For each holder: mark it cleared, close every tag value while holding the tags map's lock,
     * close and then empty its closeables while holding that set's lock, and finally call
     * onCleared.
     */
    public final void closeAll() {
        for(Object entry : this.entries.values()) {
            ((ResourceHolder)entry).cleared = true;
            HashMap tags = ((ResourceHolder)entry).tags;
            if(tags != null) {
                synchronized(tags) {
                    for(Object tag : ((ResourceHolder)entry).tags.values()) {
                        ResourceHolder.closeResource(tag);
                    }
                }
            }

            LinkedHashSet closeables = ((ResourceHolder)entry).closeables;
            if(closeables != null) {
                synchronized(closeables) {
                    for(Object closeable : ((ResourceHolder)entry).closeables) {
                        ResourceHolder.closeResource(((Closeable)closeable));
                    }
                }

                ((ResourceHolder)entry).closeables.clear();
            }

            ((ResourceHolder)entry).onCleared();
        }

        // The map is emptied only after every holder is processed, so a later call finds no
        // holders to close.
        this.entries.clear();
    }
}
