package app.core;

import android.app.Application;

import java.util.Map;

/**
 * The settings a network monitoring client is built from: the app, its keys, the gateway and
 * region, the channel, the user and the extra data sent with each report.
 */
public final class ImageCacheBuilder {
    public Application context;
    public String accessKey;
    public String secretKey;
    public String gateway;
    public String region;
    public String appKey;
    public String appSecret;
    public String channel;
    public String sdkName;
    public boolean secure;
    public String environment;
    public String userId;
    public String accessToken;
    public String api;
    public int storageMode;
    public Map metadata;
    public Map properties;
}
