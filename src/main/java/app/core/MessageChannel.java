/*
 * Contract for sending ByteBuffer messages on named channels with a reply handler, and for
 * subscribing or unsubscribing a reader on a channel.
 */
package app.core;

import java.nio.ByteBuffer;

public interface MessageChannel {
    public void send(String channel, ByteBuffer message, BinaryMessageHandler callback);

    public MultiTaskHelper getConnection();

    public void subscribe(String channel, ByteBufferReader reader, MultiTaskHelper helper);

    public void unsubscribe(String channel, ByteBufferReader reader);
}
