/*
 * Holds a named service's ttl, start time, optional JSON conf and an int kind. fromJson builds an
 * entry with kind 1 and reads missing numbers as 0 and a missing conf as null. It returns null for
 * null input or an empty or missing service name.
 */
package app.core;

import android.text.TextUtils;

import org.json.JSONObject;

public final class ServiceEntry {
    public long ttl;
    public final String service;
    public JSONObject conf;
    public final int kind;
    public long startTime;

    public ServiceEntry(String service, int kind) {
        this.ttl = 0L;
        this.startTime = 0L;
        this.service = service;
        this.kind = kind;
    }

    public static ServiceEntry fromJson(JSONObject json) {
        if (json == null) return null;
        String service = json.optString("service");
        long ttl = json.optLong("ttl");
        JSONObject conf = json.optJSONObject("conf");
        long startTime = json.optLong("startTime");
        if (TextUtils.isEmpty(service)) return null;
        ServiceEntry result = new ServiceEntry(service, 1);
        result.ttl = ttl;
        result.conf = conf;
        result.startTime = startTime;
        return result;
    }
}
