/*
 * Holds a fixed array of nThreads WorkerThread objects, each built from the same ThreadFactory
 * when the pool is created; size always equals workers.length.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class WorkerThreadPool {
    public long nextIndex;
    public final int size;
    public final WorkerThread[] workers;

    public WorkerThreadPool(int nThreads, ThreadFactory threadFactory) {
        this.size = nThreads;
        this.workers = new WorkerThread[nThreads];
        for (int i = 0; i < nThreads; i++) {
            this.workers[i] = new WorkerThread(threadFactory);
        }
    }
}
