/*
 * Sends "pv" reports that list the product IDs of the configured components, the timestamps of
 * page views still to be reported, and the enable flag of each event rule. start registers this
 * object for app lifecycle callbacks and queues a report stamped with the current time.
 * onBackground queues a report that only carries saved timestamps. onForeground queues a new
 * stamped report after the app has been away for at least 30 seconds. Each report waits for the
 * settings task. On success the timestamp file is deleted; on failure the new timestamp is
 * appended to that file for the next attempt. The setters need to run before start, because start
 * requests settings at once.
 */
package com.aliyun.emas.apm;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.aliyun.emas.apm.lifecycle.AppLifecycleSubject;
import com.aliyun.emas.apm.lifecycle.LifecycleObserver;
import com.aliyun.emas.apm.report.ReportData;
import com.aliyun.emas.apm.report.Sdk;
import com.aliyun.emas.apm.settings.EventRule;
import com.aliyun.emas.apm.settings.Settings;
import com.aliyun.emas.apm.settings.SettingsController;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageViewReporter implements LifecycleObserver {
    private Context context;
    /**
     * Distinct product IDs of the configured components; while this is empty, no report is ever
     * queued.
     */
    private Set<String> components;
    private ReportClient reportClient;
    private SettingsController settingsController2;
    private StartupTime startupTime;
    private Executor executor;

    /**
     * Elapsed-realtime value of the last move to the background; 0 means the app has not gone to
     * the background yet, so onForeground skips reporting.
     */
    private long lastBackgroundTime = 0;
    /**
     * Makes start run only once; lifecycle callbacks are ignored until it has run.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);
    private static final long PAGE_VIEW_INTERVAL_MILLIS = 30000L;

    public void start(ApmOptions apmOptions) {
        if (started.compareAndSet(false, true)) {
            context = apmOptions.getApplication().getApplicationContext();
            AppLifecycleSubject.getInstance().addObserver(this);
            components = new HashSet<>();
            List<Class<? extends Component>> list = apmOptions.getComponents();
            if (!list.isEmpty()) {
                for (Class<?> next : list) {
                    try {
                        // Each component class is built through its no-argument constructor only
                        // to read its product ID; a class that fails to build or cast is skipped
                        // silently.
                        String productId = ((BaseComponent) next.getDeclaredConstructor().newInstance()).getProductId();
                        if (!TextUtils.isEmpty(productId)) {
                            components.add(productId);
                        }
                    } catch (Throwable th) {
                    }
                }
            }
            // Wall-clock milliseconds of this launch, recorded as a page view.
            reportWhenSettingsReady(Long.valueOf(new Date().getTime()));
        }
    }

    @Override
    public void onBackground(Activity activity) {
        if (started.get()) {
            // elapsedRealtime is monotonic, so the away time is not affected by changes to the
            // wall clock.
            this.lastBackgroundTime = SystemClock.elapsedRealtime();
            // A null timestamp adds no new page view; it only retries the saved ones.
            reportWhenSettingsReady(null);
        }
    }

    @Override
    public void onForeground(Activity activity) {
        // Example: backgrounded at elapsed 100000 and foregrounded at 125000 gives 25000, below
        // 30000, so no report; foregrounding at 131000 gives 31000, which reports.
        if (started.get() && this.lastBackgroundTime != 0 && SystemClock.elapsedRealtime() - this.lastBackgroundTime >= PAGE_VIEW_INTERVAL_MILLIS) {
            reportWhenSettingsReady(Long.valueOf(new Date().getTime()));
        }
    }

    private void reportWhenSettingsReady(final Long currentTimestamp) {
        if (!components.isEmpty() && settingsController2 != null) {
            // The listener runs on the executor only if the settings task succeeds; if that task
            // fails, the new timestamp is lost.
            settingsController2.getSettingsTask().addOnSuccessListener(this.executor, settings -> onSettingsLoaded(currentTimestamp, settings));
        }
    }

    // Persists the timestamps that are still to be reported; an empty list removes the file.
    private void saveTimestamps(List<Long> timestamps) {
        try (FileOutputStream fileOutputStream = context.openFileOutput("emas-apm.adt", Context.MODE_PRIVATE);
             ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream)) {
            if (timestamps == null || timestamps.isEmpty()) {
                File file = new File(context.getFilesDir().getPath() + "/emas-apm.adt");
                if (file.exists()) {
                    file.delete();
                }
            } else {
                Long[] longs = (Long[]) timestamps.toArray(new Long[0]);
                objectOutputStream.writeObject(longs);
                objectOutputStream.flush();
            }
        } catch (Throwable th) {
        }
    }

    public  void setSettingsController(SettingsController settingsController) {
        settingsController2 = settingsController;
    }

    public  void setReporter(ReportClient reportClient) {
        this.reportClient = reportClient;
    }

    public  void setStartupTime(StartupTime startupTime) {
        this.startupTime = startupTime;
    }

    public  void setExecutor(Executor executor) {
        this.executor = executor;
    }

    private void onSettingsLoaded(Long timestamp, Settings settings) {
        // With a null timestamp and no saved file the list is empty, so nothing is sent.
        List<Long> timestamps = collectTimestamps(timestamp);
        if (!timestamps.isEmpty()) {
            sendReport(timestamps, timestamp);
        }
    }

    private void sendReport(List<Long> list, Long timestamp) {
        JSONObject payload = null;
        try {
            payload = buildPayload(list);
        } catch (JSONException e) {
        }
        if (payload == null) {
            // The payload is null only after a JSONException; this call's new timestamp is then
            // saved for a later retry.
            if (timestamp != null && timestamp.longValue() > 0) {
                recordTimestamp(timestamp.longValue());
            }
            return;
        }
        reportClient.report(new ReportData("pv", System.currentTimeMillis(), Long.valueOf(startupTime.getEpochMillis()), payload, new Sdk("1.7.0", "apm"), null, 1.0f, null, null, null, null, false))
                .addOnCompleteListener(executor, task -> handleReportResult(timestamp, task));
    }

    private void handleReportResult(Long timestamp, Task task) {
        // A report counts as sent only if the task succeeded and the returned ReportData reports
        // success. The whole file is then cleared, because every saved timestamp was in this
        // payload. On failure, only the new timestamp is appended and the saved ones stay in the
        // file.
        if (task.isSuccessful() && ((ReportData) task.getResult()).getSuccess()) {
            saveTimestamps(null);
        } else if (timestamp != null && timestamp.longValue() > 0) {
            recordTimestamp(timestamp.longValue());
        }
    }

    /**
     * Payload shape: "components" array, "timestamps" array, and, when a settings controller is
     * set, "configs" mapping each rule name to its enable flag.
     */
    private JSONObject buildPayload(List<Long> timestamps) throws JSONException {
        JSONObject payload = new JSONObject();
        JSONArray jSONArray = new JSONArray();
        for (String str : components) {
            if (!TextUtils.isEmpty(str)) {
                jSONArray.put(str);
            }
        }
        payload.put("components", jSONArray);
        JSONArray jSONArray2 = new JSONArray();
        for (Long l : timestamps) {
            jSONArray2.put(l.longValue());
        }
        payload.put("timestamps", jSONArray2);
        if (settingsController2 != null) {
            JSONObject jSON2 = new JSONObject();
            for (String str2 : settingsController2.getEventRules().keySet()) {
                EventRule eventRule = (EventRule) settingsController2.getEventRules().get(str2);
                if (eventRule != null) {
                    jSON2.put(str2, eventRule.isEnable());
                }
            }
            payload.put("configs", jSON2);
        }
        return payload;
    }

    private List<Long> collectTimestamps(Long timestamp) {
        List<Long> loadTimestamps = loadTimestamps();
        if (timestamp != null && timestamp.longValue() > 0) {
            // The new timestamp is appended after the saved ones, so the list runs from oldest to
            // newest.
            loadTimestamps.add(timestamp);
        }
        return loadTimestamps;
    }

    // Keeps at most 600 pending timestamps, dropping the oldest one.
    private void recordTimestamp(long timestamp) {
        List<Long> loadTimestamps = loadTimestamps();
        // Example: with 600 saved timestamps, index 0 is removed and the new one is appended, so
        // 600 remain.
        if (loadTimestamps.size() >= 600) {
            loadTimestamps.remove(0);
        }
        loadTimestamps.add(Long.valueOf(timestamp));
        saveTimestamps(loadTimestamps);
    }

    private List<Long> loadTimestamps() {
        ArrayList<Long> arrayList = new ArrayList<>();
        try (FileInputStream fileInputStream = context.openFileInput("emas-apm.adt");
             ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream)) {
            // Counts the bytes left after the object stream header; an empty file or one over
            // 40960 bytes gives an empty list.
            int available = fileInputStream.available();
            if (available != 0 && available <= 40960) {
                Long[] l = (Long[]) objectInputStream.readObject();
                if (l != null && l.length > 0) {
                    arrayList.addAll(Arrays.asList(l));
                }
            }
        } catch (Throwable th) {
        }
        return arrayList;
    }
}
