/*
 * Stores events in SQLite through the database the helper opens. Work runs inside a transaction
 * that commits only if it returns without throwing, and query results are mapped and then closed
 * through withCursor. findContextId turns a transport context into its row id, and loadEvents uses
 * that id to read a bounded number of event rows into a list that SqliteEventStoreTask fills.
 * Several methods are plain aliases of others.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Provider;

/**
 * The event store on SQLite: runs work in a transaction of its database and maps cursors.
 */
public class CursorMapper implements EventExecutor {
    public static final EncodingName DEFAULT_ENCODING = new EncodingName("proto");

    public final Object clock;
    public final StoreConfig config;
    public final SQLiteOpenHelper schemaManager;
    public final Provider namespaceSupplier;

    public CursorMapper(Object clock, StoreConfig config, SQLiteOpenHelper schemaManager, Provider namespaceSupplier) {
        this.clock = clock;
        this.config = config;
        this.schemaManager = schemaManager;
        this.namespaceSupplier = namespaceSupplier;
    }

    /**
     * Each call asks the SQLiteOpenHelper for a writable database, which it may create or upgrade
     * on first use.
     */
    public SQLiteDatabase getDb() {
        return schemaManager.getWritableDatabase();
    }

    public SQLiteDatabase getDatabase() {
        return getDb();
    }

    /** Applies work to the database inside one transaction and returns its result. */
    public Object inTransaction(ValueMapper work) {
        SQLiteDatabase db = getDb();
        db.beginTransaction();
        try {
            // If apply throws, setTransactionSuccessful is never reached, so the endTransaction in
            // finally rolls the work back while the exception still propagates.
            Object result = work.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public Object runInTransaction(ValueMapper work) {
        return inTransaction(work);
    }

    /** Runs work while the store is held, in one transaction. */
    public synchronized Object execute(ValueProvider2 work) {
        SQLiteDatabase db = getDb();
        db.beginTransaction();
        try {
            Object result = work.provide();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public void recordDroppedEvent(DroppedEvent event) {
        // The drop is written in a transaction of its own, recorded from the event's count, source
        // and reason.
        inTransaction(new DroppedEventRecorder(event.count, event.source, event.reason));
    }

    /** The row id of the context, or null when it has none. */
    public static Long findContextId(SQLiteDatabase db, TransportContext context) {
        StringBuilder where = new StringBuilder("backend_name = ? and priority = ?");
        ArrayList<String> args = new ArrayList<>();
        args.add(context.backendName);
        // The priority is matched by the number PriorityMapping gives it, passed as a text
        // argument.
        args.add(String.valueOf(PriorityMapping.getValue(context.priority)));
        // Extras are matched as Base64 text; null extras need "is null" because "= ?" never
        // matches a NULL column in SQL.
        if (context.extras != null) {
            where.append(" and extras = ?");
            args.add(Base64.encodeToString(context.extras, Base64.DEFAULT));
        } else {
            where.append(" and extras is null");
        }
        try (Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, where.toString(),
                args.toArray(new String[0]), null, null, null)) {
            // Only the first matching row is read, giving null when there is none;
            // try-with-resources closes the cursor either way.
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        }
    }

    public static Long getTransportContextId(SQLiteDatabase db, TransportContext context) {
        return findContextId(db, context);
    }

    /** At most limit events of the context, read by SqliteEventStoreTask mode 3; none when it has no row. */
    public ArrayList loadEvents(SQLiteDatabase db, TransportContext context, int limit) {
        ArrayList events = new ArrayList();
        Long contextId = getTransportContextId(db, context);
        // A context without a row can have no events, so the empty list is returned without
        // querying the events table.
        if (contextId == null) {
            return events;
        }
        // The limit is passed as the query's LIMIT text, so limit 50 reads at most 50 rows;
        // tryWithCursor closes the cursor once the task has filled events.
        tryWithCursor(db.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"},
                "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(limit)), new SqliteEventStoreTask(this, context, events, 3));
        return events;
    }

    /** Maps the cursor and closes it. */
    public static Object withCursor(Cursor cursor, ValueMapper mapper) {
        // The cursor is closed even when the mapper throws, so a mapper must not keep it for later
        // use.
        try {
            return mapper.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public static Object tryWithCursor(Cursor cursor, ValueMapper mapper) {
        return withCursor(cursor, mapper);
    }

    public static Object map(Cursor cursor, ValueMapper mapper) {
        return withCursor(cursor, mapper);
    }

    /** The ids as an SQL list: (1, 2, 3). */
    public static String toInClause(Iterable ids) {
        // Each id is appended by its string form, unquoted and separated by bare commas: ids 1, 2,
        // 3 give "(1,2,3)", and an empty iterable gives "()".
        StringBuilder sb = new StringBuilder("(");
        for (Iterator it = ids.iterator(); it.hasNext(); ) {
            sb.append(it.next());
            if (it.hasNext()) {
                sb.append(',');
            }
        }
        return sb.append(')').toString();
    }
}
