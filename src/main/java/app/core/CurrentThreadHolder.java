/*
 * Hands each thread its own TaskEventLoop, created lazily as a ThreadEventLoop on the first call
 * from that thread and reused on later calls.
 */
package app.core;

public abstract class CurrentThreadHolder {
    public static final ThreadLocal threadLocal = new ThreadLocal<>();

    public static TaskEventLoop current() {
        ThreadLocal local = threadLocal;
        TaskEventLoop loop = (TaskEventLoop) local.get();
        if (loop != null) {
            return loop;
        }
        ThreadEventLoop created = new ThreadEventLoop(Thread.currentThread());
        local.set(created);
        return created;
    }
}
