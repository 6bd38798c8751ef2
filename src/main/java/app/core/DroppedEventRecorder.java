package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Counts events of a log source dropped for a reason into the store's log_event_dropped table,
 * adding to the row of that source and reason when there is one. Runs inside a transaction.
 */
public final class DroppedEventRecorder implements ValueMapper {
    public final long count;
    public final String source;
    public final CardData reason;

    public DroppedEventRecorder(long count, String source, CardData reason) {
        this.count = count;
        this.source = source;
        this.reason = reason;
    }

    @Override
    public final Object apply(Object database) {
        SQLiteDatabase db = (SQLiteDatabase) database;
        String[] keys = {source, Integer.toString(reason.number)};
        boolean exists;
        try (Cursor cursor = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", keys)) {
            exists = cursor.getCount() > 0;
        }
        if (exists) {
            db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                    new Object[]{count, source, reason.number});
        } else {
            ContentValues values = new ContentValues();
            values.put("log_source", source);
            values.put("reason", reason.number);
            values.put("events_dropped_count", count);
            db.insert("log_event_dropped", null, values);
        }
        return null;
    }
}
