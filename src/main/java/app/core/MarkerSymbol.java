package app.core;

/**
 * A unique marker value, compared by identity; it prints as its name in angle brackets.
 */
public final class MarkerSymbol {
    public final String symbol;

    public MarkerSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * The second value is ignored; every marker is told apart by identity alone.
     */
    public MarkerSymbol(String symbol, int unused) {
        this(symbol);
    }

    @Override
    public final String toString() {
        return "<" + this.symbol + ">";
    }
}
