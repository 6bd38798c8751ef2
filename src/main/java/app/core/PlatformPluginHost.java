package app.core;

/**
 * The engine's platform plugin for a screen: it tells the framework over the platform channel
 * (systemChannel, a FilterState of mode 20 whose target is "flutter/platform") when the system
 * bars show or hide.
 */
public final class PlatformPluginHost {
    public final FilterState systemChannel;

    public PlatformPluginHost(FilterState systemChannel) {
        this.systemChannel = systemChannel;
    }
}
