/*
 * Tallies int values in a LinkedHashMap, whose insertion order makes tied values come out in the
 * order they were first seen.
 */
package app.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Counts how often each value was seen; mostCommon gives the values seen most, in the order
 * they were first seen.
 */
public final class ValueCounter {
    public final Map<Integer, Integer> counts = new LinkedHashMap<>();

    public final void add(int value) {
        Integer count = counts.get(value);
        counts.put(value, count == null ? 1 : count + 1);
    }

    public final int[] mostCommon() {
        // Starting at -1 lets the first entry set the maximum, and no values gives an empty array;
        // for example, adding 3, 5, 3, 5, 7 gives the counts 2, 2 and 1, so the result is [3, 5].
        int max = -1;
        List<Integer> result = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
            if (entry.getValue() > max) {
                max = entry.getValue();
                result.clear();
                result.add(entry.getKey());
            } else if (entry.getValue() == max) {
                result.add(entry.getKey());
            }
        }
        int[] values = new int[result.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = result.get(i);
        }
        return values;
    }
}
