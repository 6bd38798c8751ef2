/*
 * Implements several orderings in one Comparator, chosen by kind: segments by position, strings
 * after a four-character prefix, views by Z, items by order, string pairs, drafts by update time,
 * and value pairs with nulls first. compare switches on kind, and compareAfterPrefix switches on
 * it again for the string cases. The no-argument constructor selects kind 5.
 */
package app.core;

import android.util.Pair;
import android.view.View;

import java.util.Comparator;
import java.util.WeakHashMap;

public final class SwitchableComparator implements Comparator {

    public int kind;

    /**
     * Kind 4 uses plain String order. Any other kind skips indexes 0 to 3, compares the rest char
     * by char up to the shorter length, then puts the shorter string first: "abcdX" against
     * "zzzzA" gives 1, and "ab" against "abc" gives -1.
     */
    public final int compareAfterPrefix(String s, String s1) {

        switch (kind) {

            case 4:

                int result = s.compareTo(s1);

                return result;


            default:

                Preconditions.checkNotNullParameter(s, "a");
                Preconditions.checkNotNullParameter(s1, "b");

                int nAnalyzers = Math.min(s.length(), s1.length());

                // The first four characters are not compared
                for (int index = 4; index < nAnalyzers; index = index + 1) {
                    char eventName = s.charAt(index);
                    char rb = s1.charAt(index);

                    if (eventName != rb) {
                        int comp = Preconditions.compare(eventName, rb);

                        if (comp >= 0) {
                            return 1;
                        }

                        return -1;

                    }

                }

                int ra = s.length();
                int rb = s1.length();

                if (ra == rb) {
                    return 0;
                }

                if (ra >= rb) {
                    return 1;
                }

                return -1;


        }
    }


    public SwitchableComparator() {
        this(5);
    }

    public SwitchableComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object newBinding, Object thorConfig) {
        switch (kind) {

            case 5:
                Segment forecastUpdate = (Segment) newBinding;
                Segment erpcToken = (Segment) thorConfig;
                int rankA = forecastUpdate.position;
                int rankB = erpcToken.position;

                // Segments sort by ascending position. On equal positions, equal kinds give 0, a
                // non-zero kind on the first segment gives 1, and kind 0 on the first gives -1.
                if (rankA >= rankB) {

                    if (rankA != rankB) {
                        return 1;
                    }

                    int current = forecastUpdate.kind;

                    if (current == erpcToken.kind) {
                        return 0;
                    }

                    if (current != 0) {
                        return 1;
                    }
                }

                return -1;


            case 6:
                return compareAfterPrefix((String) newBinding, (String) thorConfig);
            case 4:
                return compareAfterPrefix((String) newBinding, (String) thorConfig);


            case 0:
                // Higher Z sorts first
                View view1 = (View) newBinding;
                View view2 = (View) thorConfig;

                float z1 = androidx.core.view.ViewCompat.getZ(view1);
                float z2 = androidx.core.view.ViewCompat.getZ(view2);

                // Equal Z values, or NaN on either side, leave the result at 0.
                int algorithm = 0;

                if (z1 > z2) {

                    algorithm = -1;
                } else if (z1 < z2) {

                    algorithm = 1;
                }

                return algorithm;
            case 1:

                OrderedItem bestA = (OrderedItem) newBinding;
                OrderedItem bestB = (OrderedItem) thorConfig;
                // Ascending by order: 3 against 7 gives -4.
                int eventCode = bestA.order - bestB.order;

                return eventCode;

            case 2:
                Pair pairA = (Pair) newBinding;
                Pair pairB = (Pair) thorConfig;


                return ((String) pairA.first).compareTo((String) pairB.first);

            case 3:
                DraftRecord draftA = (DraftRecord) newBinding;
                DraftRecord draftB = (DraftRecord) thorConfig;

                // The newest updatedAt sorts first because the arguments are swapped, and null
                // drafts sort after all others.
                return draftA == null && draftB == null
                        ? 0 : draftA == null
                        ? 1 : draftB == null
                        ? -1 : Long.compare(draftB.updatedAt, draftA.updatedAt);

            default:
                String firstA = (String) ((ValuePair) newBinding).first;
                String firstB = (String) ((ValuePair) thorConfig).first;

                // A shared reference, including both being null, counts as equal; otherwise a null
                // first value sorts before any string.
                if (firstA == firstB) {
                    return 0;
                }
                if (firstA == null) {
                    return -1;
                }
                if (firstB == null) {
                    return 1;
                }
                return ((Comparable) firstA).compareTo((Object) firstB);
        }
    }
}
