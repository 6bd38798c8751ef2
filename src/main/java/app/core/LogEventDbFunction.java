/*
 * Function whose mode decides whether it receives a cursor or a database. Mode 1 and any mode
 * other than 0 read rows holding a count in column 0 and a source in column 1. They record one
 * DroppedEvent per row, with reason MESSAGE_TOO_OLD for mode 1 and MAX_RETRIES_REACHED otherwise.
 * Mode 0 clears the dropped-event table and stamps the last metrics upload time from the owner's
 * clock.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class LogEventDbFunction implements ValueMapper {
    public final int mode;
    public final CursorMapper owner;

    @Override
    public final Object apply(Object object) {
        CursorMapper owner = this.owner;
        switch (this.mode) {
            default: {
                Cursor cursor = (Cursor) object;
                while (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    String source = cursor.getString(1);
                    CardData reason = CardData.MAX_RETRIES_REACHED;
                    owner.recordDroppedEvent(new DroppedEvent(count, source, reason));
                }
                return null;
            }
            case 1: {
                Cursor cursor = (Cursor) object;
                while (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    String source = cursor.getString(1);
                    CardData reason = CardData.MESSAGE_TOO_OLD;
                    owner.recordDroppedEvent(new DroppedEvent(count, source, reason));
                }
                return null;
            }
            case 0: {
                SQLiteDatabase database = (SQLiteDatabase) object;
                // Deletes before stamping the time; every branch returns null.
                database.compileStatement("DELETE FROM log_event_dropped").execute();
                database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + ((ClockSource) owner.clock).getTimeMillis()).execute();
                return null;
            }
        }
    }

    public LogEventDbFunction(CursorMapper workerActions, int mode) {
        this.mode = mode;
        this.owner = workerActions;
    }
}
