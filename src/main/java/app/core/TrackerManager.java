/*
 * Tracks ServiceEntry records in a concurrent map keyed by string and reports which keys have
 * expired by start time and time-to-live. It also holds a settings store and a settings repository
 * built from the same apiKey, plus a shared executor.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TrackerManager {
    /**
     * Three core and three maximum threads with an unbounded queue, so extra tasks wait in the
     * queue instead of adding threads. The keep-alive does not apply to core threads by default.
     */
    public static final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(3, 3, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    public Context context;

    public final ConcurrentHashMap<String, ServiceEntry> entries;

    public final ServiceSettingStore store;
    public final SettingsRepository settings;

    public TrackerManager(String apiKey) {
        super();

        entries = new ConcurrentHashMap<>();

        new HashSet<>();
        store = new ServiceSettingStore(apiKey);
        settings = new SettingsRepository(apiKey);
    }

    // keys whose entries have expired, plus the given key when it has no entry
    public HashSet<String> collectExpired(final String uuid) {
        // Example: entries {a: ttl 0, b: started 9000 ms ago with ttl 5000} and uuid "c" give {c,
        // b}, because a never expires. An empty or null uuid is never added.
        HashSet<String> expireUuid = new HashSet<>();

        ConcurrentHashMap<String, ServiceEntry> list = entries;
        if (list.isEmpty()) {
            if (!TextUtils.isEmpty(uuid)) {
                expireUuid.add(uuid);
            }
            return expireUuid;
        }

        if (!TextUtils.isEmpty(uuid) && !list.containsKey(uuid)) {
            expireUuid.add(uuid);
        }

        long currentMillis = System.currentTimeMillis();

        ServiceEntry entry;
        // Iteration over the concurrent map is weakly consistent, so entries added or removed
        // during the loop may or may not be seen.
        for (Map.Entry<String, ServiceEntry> item : list.entrySet()) {
            entry = item.getValue();
            // Entries with a non-positive interval never expire. Math.abs also counts a clock
            // moved backwards: startTime 10000 ms ahead with ttl 5000 still expires.
            if (entry.ttl > 0L
                    && Math.abs(currentMillis - entry.startTime) >= entry.ttl) {
                expireUuid.add(item.getKey());
            }
        }

        return expireUuid;
    }
}
