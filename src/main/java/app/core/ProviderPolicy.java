package app.core;

/**
 * Whether cipher providers are restricted to the preferred (validated) ones only. Off unless the
 * app turns it on.
 */
public final class ProviderPolicy {
    public static volatile boolean strict;

    private ProviderPolicy() {
    }

    public static boolean isStrict() {
        return strict;
    }
}
