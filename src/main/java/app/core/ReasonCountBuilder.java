package app.core;

/**
 * Collects the figures of a dropped-events record before it is built: why they were dropped and
 * how many.
 */
public final class ReasonCountBuilder {
    public final int kind;
    public CardData reason;
    public long count;

    public ReasonCountBuilder(int kind) {
        this.kind = kind;
    }
}
