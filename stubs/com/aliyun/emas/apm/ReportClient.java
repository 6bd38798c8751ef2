package com.aliyun.emas.apm;

import android.app.Activity;

import com.aliyun.emas.apm.lifecycle.LifecycleObserver;
import com.aliyun.emas.apm.report.ReportData;
import com.aliyun.emas.apm.report.ReportTrigger;
import com.aliyun.emas.apm.report.Reporter;
import com.aliyun.emas.apm.report.TriggerType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

/**
 * Sends reports as JSON to the host named by the system property "apm.report.host" (for example
 * "http://127.0.0.1:8080"), at host/path, or host/report/eventType without a path. Without that
 * setting nothing leaves the device: the client keeps each report it would have sent (see
 * getKept) and answers it as not accepted. It also fires the registered report triggers when the
 * app changes between foreground and background.
 */
public final class ReportClient implements Reporter, LifecycleObserver {
    public static final String HOST_PROPERTY = "apm.report.host";

    private final List<ReportTrigger> triggers = new CopyOnWriteArrayList<>();
    private final List<ReportData> kept = new CopyOnWriteArrayList<>();
    private final ExecutorService executor;

    public ReportClient(ExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public void addReportTrigger(ReportTrigger reportTrigger) {
        triggers.add(reportTrigger);
    }

    /** The delay is not used: triggers fire on the app's foreground and background changes. */
    @Override
    public void addReportTrigger(ReportTrigger reportTrigger, long delayMs) {
        addReportTrigger(reportTrigger);
    }

    @Override
    public void removeReportTrigger(ReportTrigger reportTrigger) {
        triggers.remove(reportTrigger);
    }

    @Override
    public Task<ReportData> report(ReportData data) {
        return Tasks.call(executor, () -> reportSync(data));
    }

    @Override
    public ReportData reportSync(ReportData data) {
        String host = System.getProperty(HOST_PROPERTY);
        if (host == null || host.isEmpty()) {
            kept.add(data);
            data.setResult(false, null);
            return data;
        }
        HttpURLConnection connection = null;
        try {
            String path = data.getPath() != null ? data.getPath() : "report/" + data.getEventType();
            connection = (HttpURLConnection) new URL(host.replaceAll("/+$", "") + "/" + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(data.toJson().toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            boolean ok = code >= 200 && code < 300;
            data.setResult(ok, ok ? readAll(connection.getInputStream()) : null);
        } catch (Exception e) {
            data.setResult(false, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return data;
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }

    /** The reports kept instead of sent, oldest first. */
    public List<ReportData> getKept() {
        return new ArrayList<>(kept);
    }

    @Override
    public void onForeground(Activity activity) {
        fire(TriggerType.SWITCHING_FG);
    }

    @Override
    public void onBackground(Activity activity) {
        fire(TriggerType.SWITCHING_BG);
    }

    private void fire(TriggerType type) {
        for (ReportTrigger trigger : triggers) {
            trigger.onReportTrigger(type);
        }
    }
}
