/*
 * Orders ScoreTable rows by the double stored under key, ascending or descending as the sorter's
 * sortAscending flag says at each compare.
 */
package app.core;

import java.util.Comparator;

public final class KeyComparator implements Comparator {

  public final GiftReportResponse sorter;
  public final String key;

  @Override
  public final int compare(Object obj, Object obj2) {
    ScoreTable tuple1 = (ScoreTable) obj;
    ScoreTable tuple2 = (ScoreTable) obj2;
    GiftReportResponse sorter = this.sorter;
    sorter.getClass();
    String key = this.key;
    double first = tuple1.getDouble(key);
    double second = tuple2.getDouble(key);
    // Descending order just swaps the arguments; for 2.0 against 5.0, the result is negative when
    // ascending and positive when descending.
    return sorter.sortAscending ? Double.compare(first, second) : Double.compare(second, first);
  }

  public KeyComparator(GiftReportResponse sorter, String key) {
    this.sorter = sorter;
    this.key = key;
  }
}
