package app.core;

import java.util.Iterator;

public abstract class CharRange implements Iterable<Character>, kotlin.jvm.internal.markers.KMappedMarker {
    public final char first;
    public final char last;
    public final int step = 1;

    public CharRange() {
        char checkInRange = (char) Preconditions.checkInRange('\u0001', 0, 1);
        this.first = '\u0001';
        this.last = checkInRange;
    }

    @Override // java.lang.Iterable
    public final Iterator<Character> iterator() {
        return new CharRangeIterator(this.first, this.last, this.step);
    }
}
