/*
 * Immutable pair of long start and end values, set at construction.
 */
package app.core;

public final class TimeRange {
    public final long start;
    public final long end;

    public TimeRange(long start, long end) {
      this.start = start;
      this.end = end;
    }
  }
