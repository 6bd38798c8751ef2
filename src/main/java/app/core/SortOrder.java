/*
 * Normalizes a sort field by trimming it, with null becoming empty. The direction is empty only
 * when it is given as blank text, and DESC in every other case, including null.
 */
package app.core;

import java.util.Locale;

public final class SortOrder {
  public final String sortField;
  public final String sortDirection;

  public SortOrder(String sortField, String sortDirection) {
    this.sortField = sortField == null ? "" : sortField.trim();
    this.sortDirection =
        "".equals(sortDirection == null ? "DESC" : sortDirection.trim().toUpperCase(Locale.ROOT))
            ? ""
            : "DESC";
  }
}
