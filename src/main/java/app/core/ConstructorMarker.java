package app.core;

/**
 * Marks the synthetic constructors that take a default-argument mask; it is only ever passed as
 * null.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
