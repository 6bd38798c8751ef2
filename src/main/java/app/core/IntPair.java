package app.core;

/**
 * Two values kept together, such as a map key and its value.
 */
public final class IntPair {
    public final Object first;
    public final Object second;

    public IntPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
