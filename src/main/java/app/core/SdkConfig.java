package app.core;

import android.app.Application;

/**
 * Settings the network monitor is started with: the app, the keys and gateway of the reporting
 * service, the default app key and channel, the environment, and the log level.
 */
public final class SdkConfig {
    public Application application;
    public String accessKey;
    public String secretKey;
    public String gateway;
    public String region;
    public String routeKey;
    public String appKey;
    public String appSecret;
    public String defaultAppKey;
    public String defaultChannelId;
    public String environment;
    public int logLevel;
}
