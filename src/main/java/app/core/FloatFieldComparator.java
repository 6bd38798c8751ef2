/*
 * Orders FloatEntry objects by value using Float.compare, so NaN sorts after every number and -0.0
 * sorts before 0.0.
 */
package app.core;

import java.io.Serializable;
import java.util.Comparator;

public final class FloatFieldComparator implements Comparator, Serializable {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return Float.compare(((FloatEntry) obj).value, ((FloatEntry) obj2).value);
    }
}
