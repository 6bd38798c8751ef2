/*
 * Supplies event rules to the SDK from sampling settings taken from a local cache or from a
 * network request. init loads the cache, registers for app lifecycle events and schedules a
 * network fetch; a fetch is repeated when the app returns to the foreground after at least 30
 * minutes in the background. settingsRef always holds the newest Settings, while the
 * TaskCompletionSource in settingsTaskRef completes only once, with the first Settings from the
 * cache, the network or the built-in defaults. Asynchronous rule lookups wait on that task;
 * synchronous lookups read settingsRef directly.
 */
package com.aliyun.emas.apm.settings;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.aliyun.emas.apm.ApmOptions;
import com.aliyun.emas.apm.lifecycle.AppLifecycleSubject;
import com.aliyun.emas.apm.lifecycle.LifecycleObserver;
import com.aliyun.emas.apm.logger.Logger;
import com.aliyun.emas.apm.report.ReportData;
import com.aliyun.emas.apm.report.Reporter;
import com.aliyun.emas.apm.report.Sdk;
import com.aliyun.emas.apm.util.ProcessUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsController implements SettingProvider, LifecycleObserver {

    /**
     * 30 × 60 × 1000 = 1,800,000 milliseconds.
     */
    private static final long FOREGROUND_INTERVAL = 1800000; // 30min

    private final Application application;
    private final ApmOptions options;
    private final Settings defaultSettings;
    private final AtomicReference settingsRef;
    /**
     * trySetResult is used on this source, so once it has completed, later settings leave its
     * result unchanged.
     */
    private final AtomicReference settingsTaskRef;
    /**
     * Zero means the app has not gone to the background yet, so the first foreground event never
     * triggers a fetch.
     */
    private long backgroundTimestamp;
    private SettingsCache cache;
    private final Logger logger;
    private final Reporter reporter;
    /**
     * Must be set through setExecutor before init or getEventRuleAsync, because both hand work to
     * it.
     */
    private Executor executor;

    public SettingsController(Context context, ApmOptions options, Logger logger, Reporter reporter) {
        settingsRef = new AtomicReference();
        settingsTaskRef = new AtomicReference(new TaskCompletionSource());
        backgroundTimestamp = 0;

        if (context instanceof Application) {
            application = (Application) context;
        } else {
            application = (Application) context.getApplicationContext();
        }
        this.options = options;
        this.logger = logger;
        this.reporter = reporter;
        defaultSettings = new Settings();

        // The defaults enable crash and tlog with no sample rate and no default rate, so
        // getSampleRate on them returns 0.0.
        EventRule crashRule = new EventRule();
        crashRule.setEventId("crash");
        crashRule.setEnable(true);
        defaultSettings.putRule("crash", crashRule);

        EventRule tlogRule = new EventRule();
        tlogRule.setEventId("tlog");
        tlogRule.setEnable(true);
        defaultSettings.putRule("tlog", tlogRule);
    }

    private void scheduleFetch() {
        // Only the main process fetches; elsewhere the settings task completes only if the cache
        // held parseable settings.
        if (!ProcessUtils.isMainProcess(application)) {
            return;
        }
        executor.execute(() -> fetchNetworkSettings());
    }

    /**
     * The fetch that scheduleFetch hands to the executor, run on the calling thread.
     */
    public static void b(SettingsController controller) {
        controller.fetchNetworkSettings();
    }

    private void fallbackToDefaults() {
        // Defaults are used only when neither the cache nor the network has supplied settings, so
        // a cached result is never overwritten by them.
        if (settingsRef.get() == null) {
            settingsRef.set(defaultSettings);
            ((TaskCompletionSource) settingsTaskRef.get()).trySetResult(defaultSettings);
        }
    }

    @Override
    public void setTransform(String ruleName, EventRuleTransform transform) {
        SettingsParser.registerTransform(ruleName, transform);
    }

    @Override
    public Task<EventRule> getEventRuleAsync(String name) {
        // The returned task completes on the executor with the rule from the first Settings the
        // shared task received, which may be cached rather than fresh ones.
        TaskCompletionSource tcs = new TaskCompletionSource();
        ((TaskCompletionSource) settingsTaskRef.get()).getTask().addOnSuccessListener(executor,
                settings -> setRuleResult(tcs, name, (Settings) settings));
        return tcs.getTask();
    }

    @Override
    public EventRule getEventRuleSync(String name) {
        // Returns null until the cache, the network or the defaults have provided settings.
        if (settingsRef.get() != null) {
            return ((Settings) settingsRef.get()).getEventRule(name);
        }
        return null;
    }

    public Map<String, EventRule> getEventRules() {
        Settings settings = (Settings) settingsRef.get();
        // Before any settings arrive, callers see the default crash and tlog rules.
        if (settings == null) {
            return defaultSettings.getEventRules();
        } else {
            return settings.getEventRules();
        }
    }

    public void init() {
        cache = new SettingsCache(application.getApplicationContext(), logger);
        // Loading the cache first lets cached settings complete the shared task before the network
        // fetch starts.
        loadCachedSettings();
        AppLifecycleSubject.getInstance().addObserver(this);
        scheduleFetch();
    }

    @Override
    public void onForeground(Activity activity) {
        // Example: backgrounded at 1,000,000 ms and foregrounded at 2,800,000 ms gives 1,800,000,
        // which reaches the interval and refetches.
        if (0 != backgroundTimestamp && SystemClock.elapsedRealtime() - backgroundTimestamp >= FOREGROUND_INTERVAL) {
            scheduleFetch();
        }
    }

    @Override
    public void onBackground(Activity activity) {
        backgroundTimestamp = SystemClock.elapsedRealtime();
    }

    private JSONObject requestSettingsJson() throws JSONException {
        String path = "device/setting/sample";
        ReportData request = new ReportData(path, System.currentTimeMillis(), null, new JSONObject(), new Sdk("1.7.0", "apm"), null, 1f, null, null, null, path, true);
        ReportData result = reporter.reportSync(request);
        // Data is returned only when the transport succeeded, the body is non-empty and its
        // "success" field is true; getBoolean throws JSONException if that field is missing.
        if (result.getSuccess() && !TextUtils.isEmpty(result.getResponse())) {
            JSONObject response = new JSONObject(result.getResponse());
            if (response.getBoolean("success")) {
                return response.getJSONObject("data");
            }
        } else {
            logger.d("fetch network setting failed.");
        }
        return null;
    }

    private void fetchNetworkSettings() {
        try {
            // lets the IOException catch below compile
            if (false) {
                throw (IOException) null;
            }
            JSONObject data = requestSettingsJson();
            Settings settings = SettingsParser.parse(data);
            if (settings != null) {
                // Newer network settings replace cached ones in settingsRef even if the task
                // already completed with the cached settings.
                settingsRef.set(settings);
                ((TaskCompletionSource) settingsTaskRef.get()).trySetResult(settings);
            } else {
                fallbackToDefaults();
            }
            // Saves the fetched data for the next startup's loadCachedSettings; an exception
            // thrown earlier skips this save.
            cache.save(data);
        } catch (JSONException | IOException e) {
            logger.w("fetch settings error.", e);
            fallbackToDefaults();
        }
    }

    private void loadCachedSettings() {
        Settings settings = null;
        JSONObject data = cache.load();
        // Without cached data the task stays pending until the network fetch or the defaults
        // complete it.
        if (data == null) {
            return;
        }
        try {
            settings = SettingsParser.parse(data);
        } catch (JSONException e) {
            // A parse failure is logged and leaves settings null, so nothing is published from the
            // cache.
            logger.e("cache setting data parse error. errorMsg=" + e.getMessage(), e);
        }

        if (settings != null) {
            settingsRef.set(settings);
            ((TaskCompletionSource) settingsTaskRef.get()).trySetResult(settings);
        }
    }

    public Task<Settings> getSettingsTask() {
        return ((TaskCompletionSource) settingsTaskRef.get()).getTask();
    }

    public static void setRuleResult(TaskCompletionSource tcs, String eventName, Settings settings) {
        EventRule rule = settings.getEventRule(eventName);
        // The task may complete with null when the settings have no rule for the name.
        tcs.trySetResult(rule);
    }

    public void setExecutor(Executor executor) {
        this.executor = executor;
    }

}
