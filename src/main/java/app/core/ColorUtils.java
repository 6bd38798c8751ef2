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

    /**
     * The QR mask penalty for runs of one colour along rows (or columns): 3 for a run of five,
     * plus 1 for each module more.
     */
    public static int computePenalty(MultiModeBuffer matrix, boolean isHorizontal) {
        byte[][] cells = (byte[][]) matrix.storage;
        int outerLimit = isHorizontal ? matrix.height : matrix.width;
        int innerLimit = isHorizontal ? matrix.width : matrix.height;
        int penalty = 0;
        for (int i = 0; i < outerLimit; i++) {
            int run = 0;
            int previous = -1;
            for (int j = 0; j < innerLimit; j++) {
                int bit = isHorizontal ? cells[i][j] : cells[j][i];
                if (bit == previous) {
                    run++;
                } else {
                    if (run >= 5) {
                        penalty += 3 + (run - 5);
                    }
                    run = 1;
                    previous = bit;
                }
            }
            if (run >= 5) {
                penalty += 3 + (run - 5);
            }
        }
        return penalty;
    }

    /** The bytes as lowercase hex, two digits a byte. */
    public static Iterable toIterable(ProviderStream stream) {
        return stream::iterator;
    }

    public static String encodeHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
