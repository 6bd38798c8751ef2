/*
 * Records, at creation, both the uptime clock and the calling thread's CPU time, in milliseconds.
 */
package app.core;

import android.os.SystemClock;

import java.io.Serializable;

public class TimeStamp implements Serializable {
   public final long threadTimeMillis;
   public final long uptimeMillis;

   public TimeStamp() {
      this.uptimeMillis = SystemClock.uptimeMillis();
      this.threadTimeMillis = SystemClock.currentThreadTimeMillis();
   }
}
