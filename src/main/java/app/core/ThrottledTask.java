/*
 * Repeating QueuedTask that sends a ping over its Connection's writer each time it runs and
 * returns interval as the wait before the next run.
 */
package app.core;

import java.io.IOException;

public final class ThrottledTask extends QueuedTask {
    public final Connection owner;
    public final long interval;

    public ThrottledTask(String name, Connection connection, long interval) {
        super(name, true);
        this.owner = connection;
        this.interval = interval;
    }

    @Override
    public final long nextDelay() {
        int i = 0;
        // Fails the connection when the previous ping is still unanswered.
        synchronized (this.owner) {
            Connection connection = this.owner;
            long received = connection.acksReceived;
            long sent = connection.pingsSent;
            // The check and increment happen under the connection's lock: with 3 sent and 3
            // received, sent becomes 4 and a ping goes out; with 3 sent and 2 received, the
            // connection fails.
            if (received < sent) {
                i = 1;
            } else {
                connection.pingsSent = sent + 1;
            }
        }
        long delay;
        if (i != 0) {
            this.owner.fail(null);
            delay = -1L;
        } else {
            try {
                this.owner.writer.ping(1, 0, false);
            } catch (IOException e) {
                this.owner.fail(e);
            }
            delay = interval;
        }
        return delay;
    }
}
