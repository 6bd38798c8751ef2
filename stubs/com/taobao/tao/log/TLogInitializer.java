package com.taobao.tao.log;

/**
 * Stand-in for the log library's settings: debug mode, the RSA key, message host and bucket.
 */
public final class TLogInitializer {
    private static final TLogInitializer INSTANCE = new TLogInitializer();

    public volatile String messageHostName;
    public volatile String ossBucketName;
    private volatile boolean debugMode;
    private volatile String rsaPublishKey;

    private TLogInitializer() {
    }

    public static TLogInitializer getInstance() {
        return INSTANCE;
    }

    public void setDebugMode(Boolean debugMode) {
        this.debugMode = Boolean.TRUE.equals(debugMode);
    }

    public void changeRsaPublishKey(String key) {
        this.rsaPublishKey = key;
    }
}
