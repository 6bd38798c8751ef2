/*
 * Sets up a cache and upload pipeline from an ImageCacheBuilder. The constructor creates a
 * single-thread executor, a CacheListener with batch, size and age limits, and a
 * RequestDispatcher2 around it. initDiskCache then copies the builder's credentials and settings
 * into the dispatcher's config, and the dispatcher is wrapped in an EventBatcher. Last, it
 * registers activity lifecycle callbacks and creates the main-thread handler. diskCache must exist
 * before initDiskCache and the EventBatcher use it, so the order of these steps matters.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class ImageCacheManager {

    public boolean initialized = false;
    public final ExecutorService executor;
    /**
     * Static, so each new manager replaces the handler of the previous one.
     */
    public static DialogMessageHandler mainHandler;

    public final int maxCacheSize = 204800;
    public final RequestDispatcher2 diskCache;
    public final EventBatcher cacheWriter;

    public ImageCacheManager(ImageCacheBuilder builder) {
        executor = Executors.newSingleThreadExecutor(new WorkerThreadFactory());
        Context context = builder.context;
        CacheListener cacheConfig = new CacheListener(context, builder.channel, builder.appSecret, builder.storageMode);
        // Integer division: 204800 / 4096 = 50.
        cacheConfig.batchSize = maxCacheSize / 4096;
        // 104857600 bytes is 100 × 1024 × 1024, i.e. 100 MiB.
        cacheConfig.maxTotalSize = 104857600;
        // Five days, 432,000,000 ms.
        cacheConfig.maxAgeMs = TimeUnit.DAYS.toMillis(5);
        diskCache = new RequestDispatcher2(this, cacheConfig);
        initDiskCache(builder);
        cacheWriter = new EventBatcher(diskCache);

        LifecycleCallbackDispatcher appLifecycleListener = new LifecycleCallbackDispatcher();
        ManagerLifecycleListener activityLifecycleCallbacks = new ManagerLifecycleListener(this);
        // The dispatcher's listener list is created lazily, so it must exist before the manager's
        // callbacks are added.
        if (null == appLifecycleListener.listeners) appLifecycleListener.listeners = new ArrayList<>();
        appLifecycleListener.listeners.add(activityLifecycleCallbacks);
        builder.context.registerActivityLifecycleCallbacks(appLifecycleListener);

        mainHandler = new DialogMessageHandler(Looper.getMainLooper(), this);
    }

    private void initDiskCache(ImageCacheBuilder builder) {
        RequestDispatcher2 cache = diskCache;
        String appKey = builder.appKey;
        String appSecret = builder.appSecret;
        String userId = builder.userId;
        String accessToken = builder.accessToken;
        String api = builder.api;
        // The application context is stored, not the builder's context, so the config does not
        // keep a shorter-lived context alive.
        Context context = builder.context.getApplicationContext();
        CacheConfig config = cache.config;
        config.context = context;
        config.appKey = appKey;
        config.appSecret = appSecret;
        config.userId = userId;
        config.accessToken = accessToken;
        config.api = api;
        // A null channel leaves the value already in the config.
        if (builder.channel != null)
            config.channel = builder.channel;
        config.metadata = builder.metadata;
        config.properties = builder.properties;
        // Clears the pause flag and failure count so a manager starts with a fresh dispatcher
        // state.
        diskCache.paused = false;
        diskCache.failureCount = 0;
        // start a worker only when storage is ready and nothing is queued
        if (diskCache.storage != null && RequestDispatcher2.sharedExecutor.getQueue().isEmpty()) {
            // Runs on a new raw thread, not on the executor created above.
            new Thread(new TaskRunnable2(diskCache, 12)).start();
        }
    }
}
