package app.core;

/**
 * Holds the network monitor's URL filter rules (white list and trace-id list), loaded from the
 * stored rules when first used.
 */
public final class SchedulerHolder {
    public static final NetworkRequestHandler scheduler = new NetworkRequestHandler(0);

    private SchedulerHolder() {
    }
}
