package app.core;

import java.io.IOException;

/**
 * Counts the ways exchanges of a call failed, so that a retry knows whether another route may help.
 */
public final class ExchangeFinder {
    public int refusedStreamCount;
    public int connectionShutdownCount;
    public int otherFailureCount;

    public synchronized void reportFailure(IOException e) {
        if (e instanceof StreamResetException && ((StreamResetException) e).errorCode == ErrorCode.REFUSED_STREAM) {
            refusedStreamCount++;
        } else if (e instanceof ShutdownException) {
            connectionShutdownCount++;
        } else {
            otherFailureCount++;
        }
    }
}
