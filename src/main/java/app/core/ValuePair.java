package app.core;

/**
 * Two values kept together, such as a serializer and the class it was chosen for.
 */
public final class ValuePair {
    public final Object first;
    public final int kind;
    public final Object second;

    public ValuePair(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    public ValuePair(Object first, Object second) {
        this(first, 0, second);
    }

    @Override
    public final String toString() {
        return "(" + first + ", " + second + ")";
    }
}
