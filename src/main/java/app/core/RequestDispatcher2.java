package app.core;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Sends the network monitor's record batches, one task each on the shared executor. While paused
 * a batch goes to the scheduler's files instead; stored batches are sent while the executor's
 * queue holds at most counter tasks.
 */
public final class RequestDispatcher2 {
    public static final ThreadPoolExecutor sharedExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(), new WorkerThreadFactory());

    public final ImageCacheManager owner;
    public final CacheListener scheduler;
    public final CacheConfig config = new CacheConfig();
    /** The scheduler's directory, or null when it can't be made. */
    public final File storage;
    public final int counter = 1;
    public volatile boolean paused;
    public int failureCount;

    public RequestDispatcher2(ImageCacheManager owner, CacheListener scheduler) {
        this.owner = owner;
        this.scheduler = scheduler;
        File dir = new File(scheduler.cacheDir);
        this.storage = dir.isDirectory() || dir.mkdirs() ? dir : null;
    }

    public void dispatch(BatchEvent batch) {
        if (paused) {
            scheduler.store(batch);
            return;
        }
        sharedExecutor.execute(new ResourceLoadTask(this, batch, false, counter));
    }
}
