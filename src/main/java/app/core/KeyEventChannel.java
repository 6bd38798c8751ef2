package app.core;

/**
 * The engine's "flutter/keyevent" channel (JSON messages), on which key events go to the
 * framework.
 */
public final class KeyEventChannel {
    public final PolicyConsentManager channel;

    public KeyEventChannel(MessageChannel messenger) {
        this.channel = new PolicyConsentManager(messenger, "flutter/keyevent", JsonMethodCodec.INSTANCE, null);
    }
}
