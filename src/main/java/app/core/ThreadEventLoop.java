package app.core;

import java.util.concurrent.locks.LockSupport;

/**
 * The event loop of one thread: dispatched blocks are queued and run on that thread; on shutdown
 * the blocks still queued are run.
 */
public final class ThreadEventLoop extends TaskEventLoop {
    public final Thread thread;

    public ThreadEventLoop(Thread thread) {
        this.thread = thread;
    }

    @Override
    public final Thread getThread() {
        return thread;
    }

    @Override
    public final void dispatch(ClassLoaderHolder context, final Runnable block) {
        synchronized (this) {
            if (mQueue == null) {
                mQueue = new TaskQueue();
            }
            mQueue.addLast(new QueuedTask("dispatch", false) {
                @Override
                public long nextDelay() {
                    block.run();
                    return -1L;
                }
            });
        }
        if (Thread.currentThread() != thread) {
            LockSupport.unpark(thread);
        }
    }

    @Override
    public final void shutdown() {
        while (runNextTask()) {
        }
    }
}
