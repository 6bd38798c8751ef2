package app.core;

import java.util.List;

/**
 * The client metrics sent with a log upload: the time window, the dropped-event counts per log
 * source, the storage figures and the app's namespace.
 */
public final class MetricsSnapshot {
    public final TimeRange window;
    public final List logSourceMetrics;
    public final GlobalMetrics globalMetrics;
    public final String appNamespace;

    public MetricsSnapshot(TimeRange window, List logSourceMetrics, GlobalMetrics globalMetrics, String appNamespace) {
        this.window = window;
        this.logSourceMetrics = logSourceMetrics;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }
}
