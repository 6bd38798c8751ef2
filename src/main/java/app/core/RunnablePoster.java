/*
 * Wraps a changed range (start position and item count) in a ListenerNotifier and posts it to the
 * shared handler, so the notification runs later, not inside post.
 */
package app.core;

import java.util.ArrayList;

public final class RunnablePoster {
    public final ArrayList pendingTasks = new ArrayList<>(2);

    public final void post(int positionStart, int itemCount) {
        ListenerNotifier runnable = new ListenerNotifier(this, positionStart, itemCount);
        SharedInstanceHolder.shared.handler.post(runnable);
    }
}
