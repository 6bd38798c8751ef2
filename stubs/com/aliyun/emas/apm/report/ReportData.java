package com.aliyun.emas.apm.report;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One report: what the caller built, and, once handled by the report client, whether it was
 * accepted and the server's reply. A path sends it to that endpoint; sync reports expect a reply.
 */
public final class ReportData {
    private final String eventType;
    private final long timestamp;
    private final Long launchTime;
    private final JSONObject payload;
    private final Sdk sdk;
    private final AppInfo app;
    private final float sampleRate;
    private final String sessionId;
    private final File file;
    private final String path;
    private final boolean sync;
    private volatile boolean success;
    private volatile String response;

    public ReportData(String eventType, long timestamp, Long launchTime, JSONObject payload, Sdk sdk, AppInfo app,
                      float sampleRate, String sessionId, File file, String response, String path, boolean sync) {
        this.eventType = eventType;
        this.timestamp = timestamp;
        this.launchTime = launchTime;
        this.payload = payload;
        this.sdk = sdk;
        this.app = app;
        this.sampleRate = sampleRate;
        this.sessionId = sessionId;
        this.file = file;
        this.response = response;
        this.path = path;
        this.sync = sync;
    }

    /** The same, from callers that pass a mask of defaulted arguments and a marker; both unused. */
    public ReportData(String eventType, long timestamp, Long launchTime, JSONObject payload, Sdk sdk, AppInfo app,
                      float sampleRate, String sessionId, File file, String response, String path, boolean sync,
                      int defaultsMask, Object marker) {
        this(eventType, timestamp, launchTime, payload, sdk, app, sampleRate, sessionId, file, response, path, sync);
    }

    public String getEventType() {
        return eventType;
    }

    public String getPath() {
        return path;
    }

    public boolean isSync() {
        return sync;
    }

    public File getFile() {
        return file;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getResponse() {
        return response;
    }

    /** Records the outcome; the report client calls this once it has handled the report. */
    public void setResult(boolean success, String response) {
        this.success = success;
        this.response = response;
    }

    /** The body the report client sends. */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("eventType", eventType);
        json.put("eventTime", timestamp);
        json.put("launchTime", launchTime == null ? timestamp : launchTime);
        json.put("sampleRate", (double) sampleRate);
        json.put("payload", payload);
        if (sdk != null) {
            json.put("sdk", sdk.toJson());
        }
        if (app != null) {
            json.put("app", app.toJson());
        }
        if (sessionId != null) {
            json.put("sessionId", sessionId);
        }
        return json;
    }
}
