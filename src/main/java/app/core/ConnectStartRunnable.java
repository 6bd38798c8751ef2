/*
 * Writes the connect-start details into the metrics kept for one call, then flushes the tracker.
 * It does so only when the tracker still has metrics for that call.
 */
package app.core;

import java.net.InetSocketAddress;

/**
 * Kind 0: the call starts connecting. Records the time, the protocol name and the server's
 * address in the call's metrics.
 */
public final class ConnectStartRunnable implements Runnable {
    public final ReceiverTracker tracker;
    public final CallState call;
    public final long timestamp;
    public final String protocolName;
    public final InetSocketAddress address;
    public final int kind;

    public ConnectStartRunnable(ReceiverTracker tracker, CallState call, long timestamp, String protocolName,
                                InetSocketAddress address, int kind) {
        this.tracker = tracker;
        this.call = call;
        this.timestamp = timestamp;
        this.protocolName = protocolName;
        this.address = address;
        this.kind = kind;
    }

    @Override
    public final void run() {
        NetworkMetrics metrics = tracker.decode(call);
        // Both checks return before any field is touched, so a missing call leaves nothing
        // half-written.
        if (metrics == null || kind != 0) {
            return;
        }
        metrics.connectStart = timestamp;
        metrics.networkProtocolName = protocolName;
        // getAddress() is null for an unresolved address, so in that case the IP is left as it
        // was.
        if (address != null && address.getAddress() != null) {
            metrics.destinationIP = address.getAddress().getHostAddress();
        }
        // The event uses the same timestamp as connectStart, so the field and the event agree.
        metrics.addEvent(new IdTimestampRecord("connectStart", timestamp));
        tracker.flush();
    }
}
