/*
 * Posts each task, with its string, int and long arguments, to the shared handler instead of
 * running it inline.
 */
package app.core;

import java.util.ArrayList;

public final class TaskPoster {
    public final ArrayList queue = new ArrayList();

    public final void postTask(long j, String str, int i) {
        SharedInstanceHolder.shared.handler.post(new PostedTask(this, str, i, j));
    }
}
