/*
 * Collects events and hands them to the sink as one BatchEvent once 20 are pending or their UTF-8
 * value bytes reach 2 MiB. The list and byte count are then reset. enqueue is synchronized, so
 * concurrent callers share this state safely; events below both limits stay buffered until a later
 * call crosses one.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.ArrayList;

public final class EventBatcher {
    public final RequestDispatcher2 sink;
    public ArrayList pending;
    public int pendingBytes = 0;

    private static final int MAX_COUNT = 20;
    private static final int MAX_BYTES = 2 * 1024 * 1024;

    public EventBatcher(RequestDispatcher2 sink) {
        this.sink = sink;
    }

    public synchronized void enqueue(CacheKeyValue event) {
        if (pending == null) pending = new ArrayList();
        pending.add(event);
        int eventBytes = event.value.getBytes(Charset.forName("UTF-8")).length;
        pendingBytes += eventBytes;
        if (pending.size() >= MAX_COUNT || pendingBytes >= MAX_BYTES) {
            ArrayList batch = pending;
            RequestDispatcher2 dispatcher = sink;
            dispatcher.dispatch(new BatchEvent(batch));
            pending = null;
            pendingBytes = 0;
        }
    }
}
