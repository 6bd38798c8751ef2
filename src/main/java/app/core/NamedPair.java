package app.core;

/**
 * Pairs a NamedElement with its PairedElement.
 */
public final class NamedPair {
    public final NamedElement first;
    public final PairedElement second;

    public NamedPair(NamedElement first, PairedElement second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final String toString() {
        // Throws NullPointerException if first is null.
        return this.first.name;
    }
}
