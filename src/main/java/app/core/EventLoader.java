/*
 * Runs a database step chosen by kind for one transport context. Kind 0 answers whether that
 * context has any stored event: it returns false when the context has no id, and otherwise returns
 * the result of a one-row probe of the events table. Any other kind loads the context's stored
 * events, tops up with events of the same backend name and extras at the other priorities while
 * below the configured batch limit, then reads event_metadata for every loaded id and rebuilds
 * each event with its metadata attached.
 */
package app.core;

import com.google.android.datatransport.Priority;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Set;

public final class EventLoader implements ValueMapper {

    public final CursorMapper store;
    public final TransportContext query;
    public final int kind;

    public EventLoader(CursorMapper store, TransportContext query, int kind) {
        this.kind = kind;
        this.store = store;
        this.query = query;
    }

    @Override
    public final Object apply(Object arg) {
        switch (kind) {
            case 0: {
                SQLiteDatabase db = (SQLiteDatabase) arg;
                Long contextId = CursorMapper.getTransportContextId(db, query);
                if (contextId == null) {
                    return false;
                }
                // Only existence matters, so LIMIT 1 stops at the first match. Whatever
                // tryWithCursor produces from this cursor and DispatchTask is returned.
                return CursorMapper.tryWithCursor(
                        store.getDatabase()
                                .rawQuery(
                                        "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                                        new String[]{contextId.toString()}),
                        new DispatchTask(19));
            }
            default: {
                SQLiteDatabase db = (SQLiteDatabase) arg;
                StoreConfig config = store.config;
                // The value is compared with persisted.size() below, so it limits the number of
                // events loaded, not bytes.
                int maxByteSize = config.loadBatchSize;
                ArrayList persisted = store.loadEvents(db, query, maxByteSize);
                Priority[] priorities = Priority.values();
                for (Priority priority : priorities) {
                    // The query's own priority was already loaded by the first loadEvents call, so
                    // it is skipped here.
                    if (priority == query.priority) continue;
                    // For example, with a limit of 100 and 70 events loaded, the next priority is
                    // asked for at most 30. Once the list reaches 100, the loop stops.
                    int remainingBytes = maxByteSize - persisted.size();
                    if (remainingBytes <= 0) break;
                    TransportContextBuilder newEvent = TransportContext.builder();
                    newEvent.setBackendName(query.backendName);
                    newEvent.setPriority(priority);
                    // The adjusted context copies the query's backend name and extras, so only the
                    // priority differs between lookups.
                    newEvent.extras = query.extras;
                    TransportContext adjusted = newEvent.build();
                    ArrayList morePersisted = store.loadEvents(db, adjusted, remainingBytes);
                    persisted.addAll(morePersisted);
                }
                HashMap eventsMap = new HashMap();
                // Builds a literal IN list from numeric ids. For example, ids 5 and 9 give
                // event_id IN (5,9); with no events it is event_id IN (), which SQLite accepts and
                // which matches no rows.
                StringBuilder whereClause = new StringBuilder("event_id IN (");
                int count = 0;
                while (count < persisted.size()) {
                    whereClause.append(((PersistedEvent) persisted.get(count)).eventId);
                    if (count < persisted.size() - 1) {
                        whereClause.append(',');
                    }
                    count++;
                }
                whereClause.append(')');
                // The rows are gathered into eventsMap, which is then read as a map from event id
                // to a Set of LabelValue.
                CursorMapper.tryWithCursor(
                        db.query(
                                "event_metadata",
                                new String[] {"event_id", "name", "value"},
                                whereClause.toString(),
                                null,
                                null,
                                null,
                                null),
                        new DispatchAdapter(eventsMap, 10));

                // ListIterator.set swaps each rebuilt event in place, so the list keeps its order.
                // Events that have no metadata rows stay as they were.
                ListIterator iterator = persisted.listIterator();
                while (iterator.hasNext()) {
                    PersistedEvent original = (PersistedEvent) iterator.next();
                    if (!eventsMap.containsKey(original.eventId)) {
                        continue;
                    }
                    HttpRequest builder = original.event.toBuilder();
                    long eventId = original.eventId;
                    Set metadataSet = (Set) eventsMap.get(eventId);
                    Iterator metaIter = metadataSet.iterator();
                    while (metaIter.hasNext()) {
                        LabelValue metadata = (LabelValue) metaIter.next();
                        String name = metadata.label;
                        String value = metadata.value;
                        builder.addMetadata(name, value);
                    }
                    EventInternal internal = builder.build();
                    original = new PersistedEvent(eventId, original.transportContext, internal);
                    iterator.set(original);
                }
                return persisted;
            }
        }
    }
}
