/*
 * Sets up crash and performance monitoring for an SdkModule, once per instance and only with a
 * non-null application context. init first runs loadSamplingConfig, which parses the locally
 * stored sampling rate (or a built-in default), gets or creates one shared ConfigService per app
 * key, gives its TrackerManager the app version and context, parses any value it already holds,
 * and fetches expired keys in the background. initMonitor then installs thread, VM and performance
 * detection policies, logging violations only when debug is on. parseSamplingConfig turns each
 * well-formed filterConfigs entry into a SampleFilter.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.taobao.monitor.olympic.OlympicPerformanceCompat;
import com.taobao.monitor.olympic.OlympicThreadCompat;
import com.taobao.monitor.olympic.OlympicVmCompat;
import com.taobao.monitor.olympic.common.ActivityManagerProxy;
import com.taobao.monitor.olympic.common.Global;
import com.taobao.monitor.olympic.logger.Logger;
import com.taobao.monitor.olympic.plugins.strictmode.ViolationSubject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CrashSamplingInitializer extends SdkModule {
    /**
     * Set on the first init that has a context, so later calls, concurrent ones included, do
     * nothing.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Sets the global context first, then the violation observer, then the three policies;
     * penaltyLog is added to each only when QrCodeEncoder's debug flag is on.
     */
    public static void initMonitor(Context context) {
        Global.instance().setContext(context);
        ActivityManagerProxy.instance(false);
        Logger.setDebug(QrCodeEncoder.getInstance().debugEnabled);
        ViolationSubject.instance().setObserver(new StrictModeObserver());
        OlympicThreadCompat.Policy.Builder builder = new OlympicThreadCompat.Policy.Builder();
        builder.detectCustomSlowCalls().detectResourceMismatches().detectUnbufferedIo();
        if (QrCodeEncoder.getInstance().debugEnabled) {
            builder.penaltyLog();
        }
        OlympicThreadCompat.setPolicy(builder.build());

        OlympicVmCompat.Policy.Builder builder2 = new OlympicVmCompat.Policy.Builder();
        builder2.detectNonSdkApiUsage().detectContentUriWithoutPermission().detectLeakedClosableObjects().detectLeakedRegistrationObjects().detectLeakedSqlLiteObjects();
        if (QrCodeEncoder.getInstance().debugEnabled) {
            builder2.penaltyLog();
        }
        OlympicVmCompat.setPolicy(builder2.build());

        OlympicPerformanceCompat.Policy.Builder builder3 = new OlympicPerformanceCompat.Policy.Builder();
        builder3.detectActivityLeaked().detectMainThreadBlocked().detectMultiBindService().detectMultiRegisterReceiver().detectOverBitmap();
        if (QrCodeEncoder.getInstance().debugEnabled) {
            builder3.penaltyLog();
        }
        OlympicPerformanceCompat.setPerformancePolicy(builder3.build());
    }

    /**
     * Expects {"filterConfigs":[{"type":..., "ratio":[base, hits]}]}. Entries without a type, or
     * with a ratio that is not exactly two values, are skipped. For example
     * {"type":"HA_MEM_LEAK","ratio":[50,1]} gives sampleBase 50, sampleHits 1 and sampledCount 0.
     * Empty input returns at once.
     */
    public static void parseSamplingConfig(String config) {
        if (TextUtils.isEmpty(config)) {
            return;
        }
        try {
            JSONArray filterConfigs = new JSONObject(config).optJSONArray("filterConfigs");
            if (filterConfigs != null && filterConfigs.length() > 0) {
                HashMap filters = new HashMap();
                for (int i = 0; i != filterConfigs.length(); i++) {
                    JSONObject filterConfig = filterConfigs.optJSONObject(i);
                    if (filterConfig != null) {
                        String type = filterConfig.optString("type");
                        JSONArray ratio = filterConfig.optJSONArray("ratio");
                        if (!TextUtils.isEmpty(type) && ratio != null && ratio.length() == 2) {
                            SampleFilter filter = new SampleFilter();
                            filter.ratioText = ratio.toString();
                            // getInt throws JSONException for a non-numeric ratio, which ends
                            // parsing through the catch below.
                            filter.sampleBase = ratio.getInt(0);
                            filter.sampleHits = ratio.getInt(1);
                            filter.sampledCount = 0;
                            // A later entry with the same type replaces the earlier filter.
                            filters.put(type, filter);
                        }
                    }
                }
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public final void init(ApmSettings params) {
        Context context = params.applicationContext;
        if (context == null) {
            return;
        }
        try {
            if (this.initialized.compareAndSet(false, true)) {
                loadSamplingConfig(params);
                initMonitor(context);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public final void loadSamplingConfig(ApmSettings params) {
        Context context = params.applicationContext;
        boolean cached = false;
        // The stored value wins; the built-in JSON is used only when the preference key is absent.
        parseSamplingConfig(context.getSharedPreferences("emas_crash_sample", 0).getString("crash_sampling_rate", "{\"filterConfigs\":[{\"type\":\"HA_RESOURCE_LEAK\",\"ratio\":[1000,1]},{\"type\":\"HA_MAIN_THREAD_IO\",\"ratio\":[500,1]},{\"type\":\"HA_BIG_BITMAP\",\"ratio\":[200,1]},{\"type\":\"HA_MAIN_THREAD_BLOCK\",\"ratio\":[100,1]},{\"type\":\"HA_MEM_LEAK\",\"ratio\":[50,1]}]}"));
        String appId = params.appKey;
        ThreadPool registry = EmptyValues.EMPTY;
        String key = appId + "_--_crash";
        // Double-checked lookup: a lock-free read first, then a re-check under the registry lock,
        // so only one ConfigService is created per app key.
        ConfigService configService = (ConfigService) ((ConcurrentHashMap) registry.primary).get(key);
        if (configService == null) {
            synchronized (registry) {
                configService = (ConfigService) ((ConcurrentHashMap) registry.primary).get(key);
                if (configService == null) {
                    configService = new ConfigService(appId);
                    ((ConcurrentHashMap) registry.primary).put(key, configService);
                }
            }
        }
        String version = params.appVersion;
        TrackerManager manager = configService.store;
        manager.store.version = version;
        manager.settings.version = version;
        manager.context = params.applicationContext;
        Application application = params.application;
        // The Application's context replaces the one from params when an Application is given.
        if (application != null) {
            manager.context = application.getApplicationContext();
        }
        // The registry's flag lets only the first caller register the lifecycle callbacks.
        if (application != null && ((AtomicBoolean) registry.secondary).compareAndSet(false, true)) {
            application.registerActivityLifecycleCallbacks(new ConfigRefreshCallbacks(registry, 0));
        }
        ThreadPool callbackHolder = new ThreadPool(this, params, 11);
        String cachedConfig = (String) configService.getConfig("crash_sampling_rate", String.class);
        TrackerManager currentManager = configService.store;
        // Any non-null value marks the rate as cached, even an empty one, but only a non-empty
        // value is parsed.
        if (cachedConfig != null) {
            cached = true;
            if (!TextUtils.isEmpty(cachedConfig)) {
                parseSamplingConfig(cachedConfig);
            }
        }
        // The request reads the sampling rate again once fetched; a rate already cached was parsed
        // above, so the fetched one is kept for the next start.
        KeysetData callback = new KeysetData();
        callback.service = configService;
        callback.key = "crash_sampling_rate";
        callback.type = String.class;
        callback.cancelled = cached;
        HashSet keys = currentManager.collectExpired("crash_sampling_rate");
        // The background fetch runs only when collectExpired reports keys to refresh.
        if (!keys.isEmpty()) {
            TrackerManager.executor.execute(new DispatchTask3(currentManager, keys, callback, 4));
        }
    }

    @Override
    public final String getName() {
        return "olympic";
    }
}
