package app.core;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Set;

/**
 * Asks the remote configuration service for the settings of some services: builds the request
 * body for an app key, and reads the answer into entries by service name.
 */
public final class SettingsRepository {
    public static final ModuleLogger LOG = new ModuleLogger(null, "SettingsRepository");

    public final String apiKey;
    /** The version of the app asking, sent with each request. */
    public String version;

    public SettingsRepository(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * {"appKey": ..., "packageName": ..., "services": [...]}; a failure to build gives "{}".
     */
    public final String buildRequestBody(Context context, Set keys) {
        JSONObject body = new JSONObject();
        try {
            body.put("appKey", apiKey);
            body.put("packageName", context.getPackageName());
            body.put("appVersion", version);
            body.put("services", new JSONArray(keys));
        } catch (JSONException e) {
            LOG.logError("build request failed", e);
            return "{}";
        }
        return body.toString();
    }

    /**
     * Reads the "data" array of the answer, each element one service's entry; entries without a
     * service name are left out. A malformed answer gives null.
     */
    public static HashMap parseResponse(String text) {
        try {
            JSONArray data = new JSONObject(text).optJSONArray("data");
            HashMap result = new HashMap();
            if (data != null) {
                for (int i = 0; i < data.length(); i++) {
                    ServiceEntry entry = ServiceEntry.fromJson(data.optJSONObject(i));
                    if (entry != null) {
                        result.put(entry.service, entry);
                    }
                }
            }
            return result;
        } catch (JSONException e) {
            LOG.logError("parse response failed", e);
            return null;
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
