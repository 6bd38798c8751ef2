/*
 * Fixed two-way table between three Priority constants and the ints 0, 1 and 2, built once in a
 * static initializer. getValue reads the forward map and getPriority the reverse one. A priority
 * or int outside the table throws instead of returning a default.
 */
package app.core;

import com.google.android.datatransport.Priority;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

/**
 * Maps each {@link Priority} to an int value and back.
 */
public abstract class PriorityMapping {
    public static final HashMap<Priority, Integer> valueByPriority = new HashMap<>();

    public static final SparseArray<Priority> priorityByValue = new SparseArray<>();

    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        // The reverse table is derived from the forward one, so each pair is declared once. Values
        // must stay unique, or a later priority would replace an earlier one under the same
        // SparseArray key.
        for (Priority p : (Set<Priority>) valueByPriority.keySet()) {
            priorityByValue.append(valueByPriority.get(p), p);
        }
    }

    public static int getValue(Priority priority) {
        Integer value = valueByPriority.get(priority);
        if (value == null) {
            throw new IllegalStateException(
                    "PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }

    public static Priority getPriority(int value) {
        Priority priority = priorityByValue.get(value);
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priority;
    }
}
