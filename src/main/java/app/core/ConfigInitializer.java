/*
 * Copies seven values from the settings into the single shared CacheConfig; kind does not affect
 * what is copied.
 */
package app.core;

/**
 * Applies the monitoring settings to the shared reporting config.
 */
public final class ConfigInitializer {
    public final int kind;

    public ConfigInitializer(int kind) {
        this.kind = kind;
    }

    public final void initialize(ApmSettings settings) {
        // Each call overwrites the previous values, null ones included, so the last settings
        // applied win.
        CacheConfig config = CacheConfig.instance;
        config.context = settings.applicationContext;
        config.appTag = settings.appTag;
        config.appKey = settings.appKey;
        config.appSecret = settings.appSecret;
        config.appVersion = settings.appVersion;
        config.channel = settings.channel;
        config.userNick = settings.userNick;
    }
}
