/*
 * Records one more delivery attempt for a batch of stored events and then schedules the next try.
 * provide() first increments num_attempts for the given ids and, in the same transaction, counts
 * per transport the events that reached 16 attempts. A second transaction hands ScheduleRetry the
 * current clock time plus delayMillis and the transport context.
 */
package app.core;

public final class EventRetryTask implements ValueProvider2 {
    public final RetryContext database;
    public final Iterable eventIds;
    public final TransportContext dispatcher;
    public final long delayMillis;

    public EventRetryTask(RetryContext retryContext, Iterable iterable, TransportContext transportInfo, long delayMillis) {
        this.database = retryContext;
        this.eventIds = iterable;
        this.dispatcher = transportInfo;
        this.delayMillis = delayMillis;
    }

    @Override
    public final Object provide() {
        RetryContext retryContext = this.database;
        CursorMapper eventStore = (CursorMapper) retryContext.store;
        // getClass() here only forces a NullPointerException if the store is null.
        eventStore.getClass();
        Iterable iterable = this.eventIds;
        // With no ids, the update and the count are skipped, but the retry below is still
        // scheduled.
        if (iterable.iterator().hasNext()) {
            eventStore.inTransaction(new SqliteEventStoreTask(eventStore, "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in " + CursorMapper.toInClause(iterable), "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", 2));
        }
        long timeMillis = ((ClockSource) retryContext.clock).getTimeMillis() + this.delayMillis;
        eventStore.inTransaction(new ScheduleRetry(timeMillis, this.dispatcher));
        return null;
    }
}
