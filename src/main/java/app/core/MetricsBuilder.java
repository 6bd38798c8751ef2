package app.core;

/**
 * Collects the figures of a metrics record before it is built: a time window (startMs, endMs) or
 * storage use (currentBytes, maxBytes). The kind tells which.
 */
public final class MetricsBuilder {
    public final int kind;
    public long startMs;
    public long endMs;
    public long currentBytes;
    public long maxBytes;

    public MetricsBuilder(int kind) {
        this.kind = kind;
    }
}
