package app.core;

/**
 * The semaphore's constants: how many waiters a segment holds, and the marker a cancelled
 * waiter's slot gets.
 */
public final class PermitConstants {
    public static final int SEGMENT_SIZE = 16;
    public static final MarkerSymbol CANCELLED = new MarkerSymbol("CANCELLED");
}
