package app.core;

/**
 * The engine's "flutter/lifecycle" channel (text messages), on which the app's lifecycle state
 * goes to the framework.
 */
public final class LifecycleChannel {
    public final PolicyConsentManager channel;

    public LifecycleChannel(MessageChannel messenger) {
        this.channel = new PolicyConsentManager(messenger, "flutter/lifecycle", ChannelCodec.instance, null);
    }
}
