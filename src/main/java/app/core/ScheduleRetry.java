package app.core;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Sets when a transport context may next upload (next_request_ms), on the database it is applied
 * to.
 */
public final class ScheduleRetry implements ValueMapper {
    public final long timeMillis;
    public final TransportContext context;

    public ScheduleRetry(long timeMillis, TransportContext context) {
        this.timeMillis = timeMillis;
        this.context = context;
    }

    @Override
    public final Object apply(Object database) {
        SQLiteDatabase db = (SQLiteDatabase) database;
        ContentValues values = new ContentValues();
        values.put("next_request_ms", timeMillis);
        String[] where = {context.backendName, String.valueOf(PriorityMapping.getValue(context.priority))};
        // A context with no row yet gets one.
        if (db.update("transport_contexts", values, "backend_name = ? and priority = ?", where) < 1) {
            values.put("backend_name", context.backendName);
            values.put("priority", PriorityMapping.getValue(context.priority));
            db.insert("transport_contexts", null, values);
        }
        return null;
    }
}
