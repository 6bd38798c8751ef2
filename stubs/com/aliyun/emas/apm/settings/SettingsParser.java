package com.aliyun.emas.apm.settings;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads settings data: {"sampleRate": default rate, "events": {name: {"enable", "sampleRate",
 * "options"}}}. Each event's rule is built on lookup by the transform registered for its name.
 */
public final class SettingsParser {
    private static final Map<String, EventRuleTransform> TRANSFORMS = new ConcurrentHashMap<>();

    private SettingsParser() {
    }

    public static void registerTransform(String name, EventRuleTransform transform) {
        TRANSFORMS.put(name, transform);
    }

    public static EventRuleTransform getTransform(String name) {
        return TRANSFORMS.get(name);
    }

    /** Null data gives null. */
    public static Settings parse(JSONObject data) throws JSONException {
        if (data == null) {
            return null;
        }
        Settings settings = new Settings();
        if (data.has("sampleRate")) {
            settings.setDefaultSampleRate(data.getDouble("sampleRate"));
        }
        JSONObject events = data.optJSONObject("events");
        if (events != null) {
            Iterator<String> names = events.keys();
            while (names.hasNext()) {
                String name = names.next();
                JSONObject rule = events.getJSONObject(name);
                if (!rule.has("eventId")) {
                    rule.put("eventId", name);
                }
                settings.putRawRule(name, rule);
            }
        }
        return settings;
    }

    public static void fillRule(EventRule rule, JSONObject raw) throws JSONException {
        rule.setEventId(raw.getString("eventId"));
        rule.setEnable(raw.optBoolean("enable", false));
        if (raw.has("sampleRate")) {
            rule.setSampleRate(raw.getDouble("sampleRate"));
        }
    }
}
