package app.core;

import java.util.List;

/**
 * Objects found large, grouped like leaks by the suspect references of their traces.
 */
public final class LargeObjectCluster {
    public final List traces;

    public LargeObjectCluster(List traces) {
        this.traces = traces;
    }

    public final String getSignature() {
        return LeakCluster.signatureOf((LeakTrace) this.traces.get(0));
    }

    public final Integer getRetainedObjectCount() {
        return LeakCluster.sum(this.traces, false);
    }

    public final Integer getRetainedSize() {
        return LeakCluster.sum(this.traces, true);
    }
}
