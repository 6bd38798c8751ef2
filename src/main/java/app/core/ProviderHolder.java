package app.core;

public final class ProviderHolder {
    public final AppLifecycleTracker source;

    /**
     * Holds the tracker reference.
     */
    public ProviderHolder(AppLifecycleTracker appLifecycleTracker) {
        this.source = appLifecycleTracker;
    }
}
