/*
 * Wraps a view's WindowId so it can serve as a key: two keys are equal when their window ids are
 * equal, and the hash is the window id's hash.
 */
package app.core;

import android.view.View;
import android.view.WindowId;

public final class WindowIdKey implements WindowIdentity {
    public final WindowId windowId;

    public WindowIdKey(final View view) {
        // Read once at construction, so the key keeps the window the view had at that moment.
        this.windowId = view.getWindowId();
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof WindowIdKey && ((WindowIdKey)o).windowId.equals(this.windowId);
    }

    @Override
    public final int hashCode() {
        return this.windowId.hashCode();
    }
}
