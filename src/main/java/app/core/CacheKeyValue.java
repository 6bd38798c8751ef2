package app.core;

/**
 * One record for the uploader: the topic it goes under, the text and when it was made.
 */
public final class CacheKeyValue {
    public final String key;
    public final String value;
    public final long timestamp;

    public CacheKeyValue(String key, String value, long timestamp) {
        this.key = key;
        this.value = value;
        this.timestamp = timestamp;
    }
}
