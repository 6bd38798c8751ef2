package com.aliyun.emas.apm.crash.internal;

import android.util.Log;

import com.aliyun.emas.apm.StartupTime;
import com.aliyun.emas.apm.crash.EventSink;
import com.aliyun.emas.apm.crash.LifecycleEvent;
import com.aliyun.emas.apm.report.ReportData;
import com.aliyun.emas.apm.report.Reporter;
import com.aliyun.emas.apm.report.Sdk;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports an uncaught exception as a "crash" event of the session (its type, message, stack and
 * thread, with the activity history and internal keys the lifecycle recorder gave it) before the
 * thread dies, then hands the exception on to the handler set before it, if any.
 */
public final class CrashAnalysisJavaHandler implements Thread.UncaughtExceptionHandler, EventSink {
    private final Reporter reporter;
    private final StartupTime startupTime;
    private final String sessionId;
    private final Thread.UncaughtExceptionHandler previous;
    private final Map<String, String> internalKeys = new ConcurrentHashMap<>();
    private volatile List<LifecycleEvent> history = Collections.emptyList();

    public CrashAnalysisJavaHandler(Reporter reporter, StartupTime startupTime, String sessionId,
                                    Thread.UncaughtExceptionHandler previous) {
        this.reporter = reporter;
        this.startupTime = startupTime;
        this.sessionId = sessionId;
        this.previous = previous;
    }

    @Override
    public void putInternalKey(String key, String value) {
        internalKeys.put(key, value);
    }

    @Override
    public void publish(List<LifecycleEvent> events) {
        history = events;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            JSONArray lifecycle = new JSONArray();
            for (LifecycleEvent event : history) {
                lifecycle.put(event.toJson());
            }
            JSONObject payload = new JSONObject().put("type", throwable.getClass().getName())
                    .put("message", throwable.getMessage()).put("stack", Log.getStackTraceString(throwable))
                    .put("thread", thread.getName()).put("keys", new JSONObject(internalKeys))
                    .put("lifecycle", lifecycle);
            reporter.reportSync(new ReportData("crash", System.currentTimeMillis(), startupTime.getEpochMillis(),
                    payload, new Sdk("1.7.0", "crash"), null, 1f, sessionId, null, null, null, false));
        } catch (JSONException e) {
            Logger.getLogger().w("build crash report failed", e);
        } finally {
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        }
    }
}
