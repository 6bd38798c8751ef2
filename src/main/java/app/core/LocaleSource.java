/*
 * Exposes Locale entries by index, with size, emptiness, a label and data.
 */
package app.core;

import java.util.Locale;

public interface LocaleSource {
    Object getData();
    Locale get(final int index);
    String getLabel();
    boolean isEmpty();
    int size();
}
