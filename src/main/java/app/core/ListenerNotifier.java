/*
 * Runnable that calls post(startIndex, count) on each RunnablePoster in the owner's pendingTasks
 * list, in list order. The list is iterated directly, so it must not change while this runs.
 */
package app.core;

import java.util.ArrayList;

public final class ListenerNotifier implements Runnable {
    public final RunnablePoster owner;
    public final int startIndex;
    public final int count;

    public ListenerNotifier(RunnablePoster runnablePoster, int i, int i2) {
        this.owner = runnablePoster;
        this.startIndex = i;
        this.count = i2;
    }

    @Override
    public final void run() {
        for (RunnablePoster poster : (ArrayList<RunnablePoster>) this.owner.pendingTasks) {
            poster.post(this.startIndex, this.count);
        }
    }
}
