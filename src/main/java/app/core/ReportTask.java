package app.core;

import java.util.HashMap;

/**
 * Work of a report session, run on its thread. Kind 0 adds the session's extra parameters to the
 * properties every report of the monitors carries.
 */
public final class ReportTask implements Runnable {
    public final ReportSession session;
    public final int kind;

    public ReportTask(ReportSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final void run() {
        CacheConfig config = CacheConfig.instance;
        synchronized (config) {
            if (config.properties == null) {
                config.properties = new HashMap();
            }
            config.properties.putAll(session.extraParams);
        }
    }
}
