package app.core;

import android.content.Context;

import java.io.ObjectOutputStream;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The times the app was seen active that are not reported yet. They are kept in the file
 * aliha-appstatus1010.adt and reported through the started network monitor's uploader.
 */
public final class AppStatusStore {
    /** Numbers the store's worker threads. */
    public static final AtomicInteger threadCounter = new AtomicInteger(0);
    public final Object lock = new Object();
    public final Executor executor = Executors.newSingleThreadExecutor(new AppStatusThreadFactory());
    public final Context context = HaNetworkManager.instance.appContext;
    public List<Long> timestamps;

    /** The pending times, then time when given, as one comma-separated line. */
    public static String buildReport(AppStatusStore store, Long time) {
        StringBuilder report = new StringBuilder();
        if (store.timestamps != null) {
            for (Long pending : store.timestamps) {
                report.append(report.length() == 0 ? "" : ",").append(pending);
            }
        }
        if (time != null) {
            report.append(report.length() == 0 ? "" : ",").append(time);
        }
        return report.toString();
    }

    /** Hands the report to the monitor's uploader; false when it isn't started or has no host. */
    public static boolean sendReport(AppStatusStore store, String report) {
        HaNetworkManager network = HaNetworkManager.instance;
        ImageCacheManager client = network.client;
        if (client == null || android.text.TextUtils.isEmpty(client.diskCache.config.host)) {
            return false;
        }
        String key = "ALI_APM/" + Base64Codec2.encode(network.appContext) + "/monitor/procedure/appstatus";
        client.cacheWriter.enqueue(new CacheKeyValue(key, report, System.currentTimeMillis()));
        return true;
    }

    /** Writes the pending times to the file; with none, the file is deleted. */
    public void save() {
        if (this.timestamps == null || this.timestamps.isEmpty()) {
            this.context.deleteFile("aliha-appstatus1010.adt");
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(this.context.openFileOutput("aliha-appstatus1010.adt", Context.MODE_PRIVATE))) {
            out.writeObject(this.timestamps.toArray(new Long[0]));
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
