/*
 * Starts a single shared network-reporting client in two steps. start2 checks that the config
 * carries an application and a non-empty access key, secret key, gateway and route key. It then
 * moves state from 0 to 1 once, keeps the config, starts a background thread and adds a foreground
 * listener. initClient builds the client from that stored config, so it needs start2 to have run,
 * and it sets state to 2. An app key, channel id, host or user nick set on the manager beforehand
 * overrides or adds to the config values.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class HaNetworkManager extends BaseSdkManager {
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();
    public final AtomicInteger state = new AtomicInteger(0);
    public ImageCacheManager client;
    public SdkConfig config;
    public Context appContext;
    public String appKey;
    public String channelId;
    /** A report host given before the client started; the client takes it when it starts. */
    public String pendingHost;
    /** The user nick set before the client started; initClient hands it on. */
    public String pendingUserNick;
    public static final HaNetworkManager instance = new HaNetworkManager();

    public final synchronized void initClient() {
        // Synchronized, and returns early once a client exists, so repeated calls build only one
        // client.
        if (this.client != null) {
            return;
        }
        ImageCacheBuilder clientConfigBuilder = new ImageCacheBuilder();
        SdkConfig sdkConfig = this.config;
        clientConfigBuilder.context = sdkConfig.application;
        clientConfigBuilder.accessKey = sdkConfig.accessKey;
        clientConfigBuilder.secretKey = sdkConfig.secretKey;
        clientConfigBuilder.gateway = sdkConfig.gateway;
        clientConfigBuilder.region = sdkConfig.region;
        String string = this.appKey;
        // A null appKey or channelId falls back to the config's default.
        if (string == null) {
            string = sdkConfig.defaultAppKey;
        }
        clientConfigBuilder.appKey = string;
        string = this.channelId;
        if (string == null) {
            string = sdkConfig.defaultChannelId;
        }
        clientConfigBuilder.channel = string;
        clientConfigBuilder.sdkName = "61004_AliHANetwork";
        clientConfigBuilder.secure = false;
        clientConfigBuilder.environment = sdkConfig.environment;
        this.client = new ImageCacheManager(clientConfigBuilder);
        // Applied after construction, by writing into the client's disk-cache config.
        if (this.pendingHost != null) {
            this.client.diskCache.config.host = this.pendingHost;
        }
        if (this.pendingUserNick != null) {
            this.client.diskCache.config.userNick = this.pendingUserNick;
        }
        int logLevel = this.config.logLevel;
        this.client.diskCache.config.logLevel = logLevel;
        this.state.set(2);
    }

    public final void start2(SdkConfig sdkConfig) {
        if (sdkConfig.application != null && !TextUtils.isEmpty(sdkConfig.accessKey) && !TextUtils.isEmpty(sdkConfig.secretKey) && !TextUtils.isEmpty(sdkConfig.gateway) && !TextUtils.isEmpty(sdkConfig.routeKey)) {
            // compareAndSet lets only the first valid call through; later calls, and calls with
            // missing fields, only trace.
            if (this.state.compareAndSet(0, 1)) {
                this.appContext = sdkConfig.application.getApplicationContext();
                this.config = sdkConfig;
                new Thread(new TaskRunnable2(this, 14)).start();
                ForegroundRegistry.instance.addListener(new ForegroundMonitorListener(this));
                DebugLog.trace();
            }
        } else {
            DebugLog.trace();
        }
    }
}
