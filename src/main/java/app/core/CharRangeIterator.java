/*
 * Steps a char from first toward last by step. hasNext turns false once the value equal to last
 * has been returned; after that, next throws.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the chars from first to last by step; an empty range has no next.
 */
public final class CharRangeIterator implements Iterator<Character>, kotlin.jvm.internal.markers.KMappedMarker {
    public final int step;
    public final int finalElement;
    public boolean hasNext;
    public int next;

    public CharRangeIterator(char first, char last, int step) {
        this.step = step;
        this.finalElement = last;
        // A positive step needs first <= last and a negative one needs first >= last. For example,
        // 'c' to 'a' with step 1 starts empty.
        this.hasNext = step > 0 ? first <= last : first >= last;
        // An empty range starts at last, so the first call to next reaches the final-element
        // branch with hasNext false and throws.
        this.next = hasNext ? first : last;
    }

    @Override
    public final boolean hasNext() {
        return hasNext;
    }

    @Override
    public final Character next() {
        int value = next;
        // For 'a' to 'c' with step 1, the calls return 'a' and 'b', then 'c' with hasNext cleared,
        // and a fourth call throws.
        if (value == finalElement) {
            if (!hasNext) {
                throw new NoSuchElementException();
            }
            hasNext = false;
        } else {
            next += step;
        }
        return (char) value;
    }
}
