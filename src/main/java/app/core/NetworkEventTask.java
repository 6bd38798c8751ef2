package app.core;

/**
 * Hands one network record (value, under the topic key) to the manager's batcher.
 */
public final class NetworkEventTask implements Runnable {
    public final ImageCacheManager manager;
    public final long timestamp;
    public final String value;
    public final String key;

    public NetworkEventTask(ImageCacheManager manager, long timestamp, String value, String key) {
        this.manager = manager;
        this.timestamp = timestamp;
        this.value = value;
        this.key = key;
    }

    @Override
    public final void run() {
        manager.cacheWriter.enqueue(new CacheKeyValue(key, value, timestamp));
    }
}
