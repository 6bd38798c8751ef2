package app.core;

public final class ProviderHolder {
    public final AppLifecycleTracker source;
    /** As a saved-state handle: what gives the bundle saved under its key. */
    public BundleProvider saveProvider;

    /**
     * Holds the tracker reference.
     */
    public ProviderHolder(AppLifecycleTracker appLifecycleTracker) {
        this.source = appLifecycleTracker;
    }
}
