package app.core;

public final class StartNodeQuery implements BindingProvider {
    public final long threshold2;
    public final Long timestamp;

    public StartNodeQuery(Long timestamp, long threshold) {
        this.threshold2 = threshold;
        this.timestamp = timestamp;
    }

    /**
     * Streams the key and value references of the entries from the map's mStart node on. A
     * missing field fails instead of returning.
     */
    @Override
    public final ProviderStream buildQuery(BindingQuery query) {
        HeapInstance heapInstance = (HeapInstance) query;
        MemberBinding field = heapInstance.findField("androidx.arch.core.internal.SafeIterableMap", "mStart");
        if (field != null) {
            HeapInstance startInstance = field.getDescriptor();
            ProviderStream stream = FlowUtils.flowOf(DispatchFunction.SEVEN, startInstance);
            long entryTime = heapInstance.classId;
            TimestampFilter timestampFilter = new TimestampFilter(entryTime, 1);
            return new FilteredStream(stream, timestampFilter, StreamDefaults.DEFAULT);
        }
        Preconditions.fail();
        throw null;
    }

    /**
     * Matches when the instance's class id equals threshold2 or the non-null timestamp.
     */
    @Override
    public final boolean matches(HeapInstance heapInstance) {
        long entryTime = heapInstance.classId;
        if (entryTime != this.threshold2) {
            Long expected = this.timestamp;
            if (expected == null || entryTime != expected.longValue()) {
                return false;
            }
        }
        return true;
    }
}
