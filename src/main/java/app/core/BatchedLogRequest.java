/*
 * Wraps a list of log requests as one batch value. Equality and hashing go to the wrapped list, so
 * two batches holding equal lists compare equal and hash alike.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class BatchedLogRequest extends LogRequestBatch {
    public final List logRequests;

    public BatchedLogRequest(ArrayList arrayList) {
        this.logRequests = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LogRequestBatch) {
            List other = ((BatchedLogRequest) ((LogRequestBatch) obj)).logRequests;
            return this.logRequests.equals(other);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // An empty ArrayList hashes to 1, so an empty batch hashes to 1 ^ 1000003 = 1000002.
        return this.logRequests.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "BatchedLogRequest{logRequests=" + this.logRequests + "}";
    }
}
