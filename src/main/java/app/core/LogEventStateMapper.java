/*
 * Reads the last metrics upload time in two stages. Type 0 takes a SQLiteDatabase, queries
 * global_log_event_state and hands the cursor to a new mapper of type 1 carrying the same
 * timestamp. That mapper reads column 0 of the first row and returns a TimeRange from that upload
 * time to the timestamp, e.g. 1000 and 5000 give the range 1000 to 5000.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class LogEventStateMapper implements ValueMapper {
   public final int type;
   public final long timestamp;

   public LogEventStateMapper(long timestamp, int type) {
      this.type = type;
      this.timestamp = timestamp;
   }

   @Override
   public final Object apply(Object input) {
      int type = this.type;
      long timestamp = this.timestamp;
      switch (type) {
      case 0:
         return (TimeRange) CursorMapper.withCursor(((SQLiteDatabase) input).rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new LogEventStateMapper(timestamp, 1));
      default:
         Cursor cursor = (Cursor) input;
         cursor.moveToNext();
         long lastUploadMs = cursor.getLong(0);
         MetricsBuilder builder = new MetricsBuilder(0);
         builder.startMs = lastUploadMs;
         builder.endMs = timestamp;
         return new TimeRange(lastUploadMs, timestamp);
      }
   }
}
