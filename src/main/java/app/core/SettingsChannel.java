package app.core;

/**
 * The engine's "flutter/settings" channel (JSON messages), on which the platform's settings go to
 * the framework.
 */
public final class SettingsChannel {
    public final PolicyConsentManager channel;

    public SettingsChannel(MessageChannel messenger) {
        this.channel = new PolicyConsentManager(messenger, "flutter/settings", JsonMethodCodec.INSTANCE, null);
    }
}
