/*
 * Makes executor threads named "Aliha-AppStatus:" plus a number taken from a shared counter, each
 * set to the highest thread priority.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class AppStatusThreadFactory implements ThreadFactory {

   @Override
   public final Thread newThread(Runnable target) {
      int id = AppStatusStore.threadCounter.getAndIncrement();

      final Thread t = new Thread(target, HttpUtils.concat("Aliha-AppStatus:", id));
      t.setPriority(Thread.MAX_PRIORITY);
      return t;
   }
}
