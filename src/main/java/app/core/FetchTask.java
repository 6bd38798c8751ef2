/*
 * Records network timing for one request into a per-key metrics cache, with mode choosing the
 * step. Mode 0 appends a timing event (protocol, remote IP, error) to the metrics already stored
 * under key and flushes. Any other mode flushes, then starts a fresh NetworkMetrics record for key
 * with start times, URL, library and method, and arms a one-time delayed runnable. The url,
 * address and error slots carry different types per mode, so the casts in run depend on the mode
 * matching them.
 */
package app.core;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FetchTask implements Runnable {

    public final int mode;
    public final ReceiverTracker cache;
    public final Object key;
    public final long timestamp;
    public final String url;
    public final Serializable address;
    public final Serializable error;

    public FetchTask(NoOpTask cache, Object key, long timestamp,
                     String url, Serializable address, Serializable error, int mode) {
        this.mode = mode;
        this.cache = cache;
        this.key = key;
        this.timestamp = timestamp;
        this.url = url;
        this.address = address;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                NetworkMetrics tracker = cache.decode(key);
                // An event for a key with no stored metrics is discarded silently.
                if (tracker != null) {
                    NetworkTimingEvent timingInfo = new NetworkTimingEvent(timestamp);
                    timingInfo.networkProtocolName = url;
                    InetSocketAddress inetAddress = (InetSocketAddress) address;
                    // Null when the address is missing or unresolved, so ip may be absent from the
                    // event.
                    String ipAddress =
                            (inetAddress != null && inetAddress.getAddress() != null)
                                    ? inetAddress.getAddress().getHostAddress()
                                    : null;
                    timingInfo.ip = ipAddress;
                    timingInfo.error = (IOException) error;
                    tracker.addEvent(timingInfo);
                    cache.flush();
                    key.toString();
                    DebugLog.trace();
                }
                break;
            default:
                cache.flush();
                Object tag = key;
                tag.toString();
                DebugLog.trace();
                NetworkMetrics newTracker = new NetworkMetrics();
                long now = timestamp;
                newTracker.fetchStart = now;
                newTracker.callStart = now;
                newTracker.url = url;
                newTracker.networkLib = (String) address;
                newTracker.method = (String) error;
                newTracker.addEvent(new IdTimestampRecord("fetchStart", now));
                cache.encode(tag, newTracker);
                // Schedule the periodic flush only once
                if (((AtomicBoolean) cache.receiver).compareAndSet(false, true)) {
                    ConstantsHolder.DEFAULT_INSTANCE.handler.postDelayed((Runnable) cache.host, 5 * 60 * 1000);
                }
                break;
        }
    }
}
