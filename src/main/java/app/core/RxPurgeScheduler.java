/*
 * Holds static settings and a shared executor for periodic purging, all set up once when the class
 * loads. The static block reads rx3.purge-enabled and rx3.purge-period-seconds through a
 * MultiFunction lookup. If purging is on, it installs a single-thread scheduled executor in
 * purgeServiceRef and runs a StartupTask at the configured period. scheduledTasks starts as an
 * empty map.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public abstract class RxPurgeScheduler {
   public static final boolean purgeEnabled;
   public static final int purgePeriodSeconds;
   public static final AtomicReference purgeServiceRef;
   public static final ConcurrentHashMap scheduledTasks;

   static {
      MultiFunction ins = new MultiFunction(9);

      boolean rule;
      try {
         String full = (String)ins.apply("rx3.purge-enabled");
         if (full == null) {
            rule = true;
         } else {
            // Once the key is set, only the exact string true enables purging; TRUE or yes disable
            // it.
            rule = "true".equals(full);
         }
      } catch (Throwable error) {
         Preconditions.rethrowFatal(error);
         rule = true;
      }

      purgeEnabled = rule;

      int period;
      if (purgeEnabled) {
         try {
            String value = (String)ins.apply("rx3.purge-period-seconds");
            if (value == null) {
               period = 1;
            } else {
               // A non-number such as abc throws NumberFormatException, which is caught below and
               // gives a period of 1 second.
               period = Integer.parseInt(value);
            }
         } catch (Throwable error) {
            Preconditions.rethrowFatal(error);
            period = 1;
         }
      } else {
         period = 1;
      }

      purgePeriodSeconds = period;

      scheduledTasks = new ConcurrentHashMap();
      purgeServiceRef = new AtomicReference();
      if (purgeEnabled) {
         // Compare-and-set loop: only an executor that is actually installed in purgeServiceRef
         // gets scheduled.
         while(true) {
            ScheduledExecutorService curr = (ScheduledExecutorService)purgeServiceRef.get();
            if (curr != null) {
               break;
            }

            ScheduledExecutorService next = Executors.newScheduledThreadPool(1, new NamedThreadFactory("RxSchedulerPurge"));
            boolean installed = true;

            // compareAndSet fails only if the reference no longer holds curr; the retry then
            // stops, and the outer loop re-reads the reference and finds it set.
            while(!purgeServiceRef.compareAndSet(curr, next)) {
               if (purgeServiceRef.get() != curr) {
                  installed = false;
                  break;
               }
            }

            if (installed) {
               StartupTask purgeTask = new StartupTask(6);
               long periodSeconds = (long)purgePeriodSeconds;
               // The initial delay equals the period, so the first run comes one period after
               // class loading; a period of 0 or below makes scheduleAtFixedRate throw
               // IllegalArgumentException.
               next.scheduleAtFixedRate(purgeTask, periodSeconds, periodSeconds, TimeUnit.SECONDS);
               break;
            }

            // Another thread installed its executor first
            next.shutdownNow();
         }
      }

   }
}
