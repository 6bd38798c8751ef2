/*
 * Orders MemberInfo2 rows for a TaskTableAdapter, reading the adapter's sortField and
 * sortDescending again on every compare. The primary key is either the sum of all counts, when
 * sortField is "__TOTAL__", or that field's count, with 0 for a missing entry. Ties fall back to
 * the larger total first, then a case-insensitive name comparison, then a case-insensitive key
 * comparison.
 */
package app.core;

import java.util.Comparator;

public final class StatisticComparator implements Comparator {
    public final TaskTableAdapter model;

    public StatisticComparator(TaskTableAdapter taskTableAdapter) {
        this.model = taskTableAdapter;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int firstCount;
        int secondCount;
        int compare;
        MemberInfo2 first = (MemberInfo2) obj;
        MemberInfo2 second = (MemberInfo2) obj2;
        TaskTableAdapter taskTableAdapter = this.model;
        if ("__TOTAL__".equals(taskTableAdapter.sortField)) {
            firstCount = TaskTableAdapter.sumCounts(first);
        } else {
            String sortField = taskTableAdapter.sortField;
            firstCount = (Integer) first.counts.getOrDefault(sortField, 0);
        }
        if ("__TOTAL__".equals(taskTableAdapter.sortField)) {
            secondCount = TaskTableAdapter.sumCounts(second);
        } else {
            String sortField = taskTableAdapter.sortField;
            secondCount = (Integer) second.counts.getOrDefault(sortField, 0);
        }
        if (firstCount != secondCount) {
            // With sortDescending false, larger counts come first. For counts 9 and 5,
            // Integer.compare(5, 9) is negative, so 9 sorts ahead.
            if (taskTableAdapter.sortDescending) {
                compare = Integer.compare(firstCount, secondCount);
            } else {
                compare = Integer.compare(secondCount, firstCount);
            }
            return compare;
        }
        int firstTotal = TaskTableAdapter.sumCounts(first);
        int secondTotal = TaskTableAdapter.sumCounts(second);
        // This tie-break puts the larger total first whatever sortDescending says. It can only
        // differ from the primary key when a single field is selected.
        if (firstTotal != secondTotal) {
            return Integer.compare(secondTotal, firstTotal);
        }
        int compareToIgnoreCase = first.name.compareToIgnoreCase(second.name);
        if (compareToIgnoreCase != 0) {
            return compareToIgnoreCase;
        }
        return first.key.compareToIgnoreCase(second.key);
    }
}
