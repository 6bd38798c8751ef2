package app.core;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.HashMap;
import java.util.UUID;

/**
 * Security event reporting: each event is logged and uploaded to the security log endpoint.
 */
public final class ColorUtils {

    public static void log(String message) {
        Log.w("Security", message);
    }

    /**
     * Reports one security event; detail may be null. Nothing is uploaded before the application
     * has started.
     */
    public static void reportEvent(String event, String detail) {
        log(detail == null ? event : event + ": " + detail);
        Context context = BaseApplication.instance;
        if (context == null) {
            return;
        }
        try {
            SecurityEventReport report = new SecurityEventReport();
            report.setEventId(UUID.randomUUID().toString());
            report.setMessage(event);
            report.setSeverity("high");
            report.setTimestamp(System.currentTimeMillis());
            report.setPlatform();
            report.setType();
            report.setAppVersion();
            report.setOsVersion(Build.VERSION.RELEASE);
            HashMap details = new HashMap();
            details.put("event", event);
            if (detail != null) {
                details.put("detail", detail);
            }
            report.setDetails(details);
            new SecurityLogUploader(context).uploadSecurityLogs(report, new CallbackDispatcher());
        } catch (Exception e) {
            log("report failed: " + e.getClass().getSimpleName());
        }
    }
}
