/*
 * Fans out over a LogCollector tree: each run posts a new task with the same index to the shared
 * handler for every child, so each level runs as a separate message.
 */
package app.core;

import java.util.ArrayList;

public final class ViewPostTask implements Runnable {
    public final LogCollector target;
    public final int index;

    public ViewPostTask(LogCollector target, int index) {
    super();
    this.target = target;
    this.index = index;
}

    @Override
    public void run() {
        ArrayList<LogCollector> items = target.entries;
        ViewPostTask task;

        for (LogCollector item : items) {
            task = new ViewPostTask(item, index);
            SharedInstanceHolder.shared.handler.post(task);
        }
    }
}
