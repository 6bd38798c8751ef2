/*
 * Caches this process's uid and its received and sent byte counts from TrafficStats in a shared
 * two-slot array, slot 0 for received and slot 1 for sent.
 */
package app.core;

import android.net.TrafficStats;

public abstract class TrafficStatsHelper {
    public static int uid;
    public static final boolean trafficSupported;
    public static final long[] trafficBytes;

    static {
        uid = -1;
        long[] jArr = new long[2];
        trafficBytes = jArr;
        int myUid = android.os.Process.myUid();
        uid = myUid;
        jArr[0] = TrafficStats.getUidRxBytes(myUid);
        jArr[1] = TrafficStats.getUidTxBytes(uid);
        // TrafficStats reports a negative value when per-uid counts are unsupported, which turns
        // off every later refresh.
        trafficSupported = jArr[0] >= 0 && jArr[1] >= 0;
    }

    /**
     * Refreshes and returns the same array each time, so references held by earlier callers change
     * too; when unsupported it returns the first readings.
     */
    public static long[] getTrafficBytes() {
        if (trafficSupported) {
            int i = uid;
            if (i > 0) {
                long[] jArr = trafficBytes;
                jArr[0] = TrafficStats.getUidRxBytes(i);
                jArr[1] = TrafficStats.getUidTxBytes(uid);
            }
        }
        return trafficBytes;
    }
}
