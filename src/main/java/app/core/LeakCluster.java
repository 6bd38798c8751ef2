package app.core;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Leaks whose traces go through the same suspect references, so one fix mends them all. The
 * signature is the SHA-1 of those references, taken from the first trace.
 */
public final class LeakCluster {
    public final List traces;

    public LeakCluster(List traces) {
        this.traces = traces;
    }

    public final String getSignature() {
        return signatureOf((LeakTrace) this.traces.get(0));
    }

    /**
     * The sum over the traces of their leaking objects' retained object counts; null when no
     * trace has one.
     */
    public final Integer getRetainedObjectCount() {
        return sum(this.traces, false);
    }

    /**
     * The sum over the traces of their leaking objects' retained bytes; null when no trace has
     * one.
     */
    public final Integer getRetainedSize() {
        return sum(this.traces, true);
    }

    static String signatureOf(LeakTrace trace) {
        StringBuilder suspects = new StringBuilder();
        for (int i = 0; i < trace.elements.size(); i++) {
            if (trace.isChainEnd(i)) {
                suspects.append(trace.elements.get(i));
            }
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(suspects.toString().getBytes(StandardCharsets.UTF_8));
            return Preconditions.toHex(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static Integer sum(List traces, boolean bytes) {
        Integer total = null;
        for (Object item : traces) {
            LeakTrace trace = (LeakTrace) item;
            // firstLeakingIndex gives the largest retained size of the trace's leaking objects,
            // lastLeakingIndex the largest retained object count.
            Integer value = bytes ? trace.firstLeakingIndex() : trace.lastLeakingIndex();
            if (value != null) {
                total = (total == null ? 0 : total) + value;
            }
        }
        return total;
    }
}
