/*
 * Reads one named configuration entry from a TrackerManager and converts it to a requested Java
 * type. On a cache miss it loads just that key through the store's ServiceSettingStore and merges
 * the results into the shared entries map under a lock on the store. Entries that are missing,
 * have no conf or are past their ttl give null. String, Integer and Long need a single-key conf
 * object; any other type is built from the whole conf JSON by JsonUtils.
 */
package app.core;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public final class ConfigService
extends BaseSdkManager {
    public static final ModuleLogger LOG = new ModuleLogger(null, "EmasSettingService");
    /**
     * Built from the constructor's string and holds the entries map that getConfig reads and
     * fills.
     */
    public final TrackerManager store;

    public final Object getConfig(String key, Class type) {
        TrackerManager store = this.store;
        ServiceEntry entry = (ServiceEntry) store.entries.get(key);
        if (entry == null) {
            ServiceSettingStore settingStore = store.store;
            Context context = store.context;
            String[] keys = {key};
            HashSet set = new HashSet<>();
            Collections.addAll(set, keys);
            // Only the requested key is asked for, but every entry the loader returns is merged.
            HashMap loaded = settingStore.loadCache(context, set);
            if (loaded != null && !loaded.isEmpty()) {
                // The merge runs under a lock on the store, so it cannot interleave with other
                // code that locks the same store.
                synchronized (store) {
                    for (Map.Entry item : (Set<Map.Entry>) loaded.entrySet()) {
                        // Existing entries of kind 2 are not overwritten.
                        if (store.entries.containsKey(item.getKey()) && ((ServiceEntry) store.entries.get(item.getKey())).kind == 2) {
                            continue;
                        }
                        store.entries.put((String) item.getKey(), (ServiceEntry) item.getValue());
                    }
                }
            }
            entry = (ServiceEntry) store.entries.get(key);
        }
        Object result = null;
        if (entry == null) {
            return null;
        }
        if (entry.conf == null) {
            return null;
        }
        // Expired once a ttl is set and has elapsed since startTime.
        if (entry.ttl > 0L && Math.abs(System.currentTimeMillis() - entry.startTime) >= entry.ttl) {
            return null;
        }
        // These three types need exactly one key in conf, such as {"timeout":30} read as Integer
        // 30. Zero keys or two or more keys are logged as a warning and give null.
        if (type == String.class || type == Integer.class || type == Long.class) {
            if (entry.conf.length() != 1) {
                String message = "service: " + key + " get " + type.getSimpleName() + " error. excepted one " + type.getSimpleName() + " config, but actually " + entry.conf.toString();
                Object[] args = {message};
                ((PolicyConsentManager) LOG.sink).proceedWithArgs(-1, LogLevel.WARN, (String) LOG.tag, args);
                return null;
            }
            String confKey = (String) entry.conf.keys().next();
            try {
                if (type == String.class) {
                    return entry.conf.getString(confKey);
                }
                if (type == Integer.class) {
                    return entry.conf.getInt(confKey);
                }
                if (type == Long.class) {
                    return entry.conf.getLong(confKey);
                }
            } catch (JSONException jSONException) {
                LOG.logError("service: " + key + "get " + type.getSimpleName() + "error. ", jSONException);
                return null;
            }
        }
        try {
            // Any other type is deserialized from the whole conf object. A failure is logged and
            // leaves result null.
            result = JsonUtils.fromJson(type, entry.conf.toString());
        } catch (Throwable throwable) {
            LOG.logError("service: " + key + "get " + type.getSimpleName() + "error. ", throwable);
        }
        return result;
    }

    public ConfigService(String string) {
        this.store = new TrackerManager(string);
    }
}
