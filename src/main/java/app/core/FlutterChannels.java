/*
 * Builds the one channel with the JSON method codec, on flutter/keyevent from a MessageChannel or
 * on flutter/system from a MessengerHost.
 */
package app.core;

public final class FlutterChannels {
    public final PolicyConsentManager channel;

    public FlutterChannels(MessageChannel messageChannel) {
        this.channel = new PolicyConsentManager(messageChannel, "flutter/keyevent", JsonMethodCodec.INSTANCE, null);
    }

    public FlutterChannels(MessengerHost messengerHost) {
        this.channel = new PolicyConsentManager(messengerHost, "flutter/system", JsonMethodCodec.INSTANCE, null);
    }
}
