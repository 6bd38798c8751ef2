package app.core;

import java.util.ArrayList;

/**
 * Forwards a posted entry to each poster queued on the owner, in list order.
 */
public final class PostedTask implements Runnable {
    public final TaskPoster owner;
    public final String name;
    public final int type;
    public final long time;

    public PostedTask(TaskPoster owner, String name, int type, long time) {
        this.owner = owner;
        this.name = name;
        this.type = type;
        this.time = time;
    }

    @Override
    public final void run() {
        for (TaskPoster poster : (ArrayList<TaskPoster>) this.owner.queue) {
            poster.postTask(this.time, this.name, this.type);
        }
    }
}
