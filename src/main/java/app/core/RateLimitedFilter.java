/*
 * Rejects an event whenever the RateCounter of the given capacity refuses it at that timestamp;
 * the second argument is ignored.
 */
package app.core;

public final class RateLimitedFilter extends TimedFilter {
   public final RateCounter limiter;

   public RateLimitedFilter(int capacity) {
      this.limiter = new RateCounter(capacity);
   }

   @Override
   public final boolean rejects(long timestamp, long secondary) {
      return !this.limiter.tryAcquire(timestamp);
   }
}
