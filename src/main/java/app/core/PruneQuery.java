package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Deletes the stored events older than cutoff (in ms), first recording them as dropped for being
 * too old; gives the number deleted.
 */
public final class PruneQuery implements ValueMapper {
    public final CursorMapper owner;
    public final long cutoff;

    public PruneQuery(CursorMapper owner, long cutoff) {
        this.owner = owner;
        this.cutoff = cutoff;
    }

    @Override
    public final Object apply(Object database) {
        SQLiteDatabase db = (SQLiteDatabase) database;
        String[] args = {String.valueOf(cutoff)};
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args)) {
            new LogEventDbFunction(owner, 1).apply(cursor);
        }
        return db.delete("events", "timestamp_ms < ?", args);
    }
}
