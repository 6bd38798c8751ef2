package app.core;

/**
 * Pairs a scan result with the frame it was read from.
 */
public final class NamedPair {
    public final ScanResult first;
    public final SourceFrame second;

    public NamedPair(ScanResult first, SourceFrame second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final String toString() {
        // Throws NullPointerException if first is null.
        return this.first.text;
    }
}
