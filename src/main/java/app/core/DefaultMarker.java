package app.core;

/**
 * Marks a private constructor of a companion object; it is only ever passed as null.
 */
public final class DefaultMarker {
    private DefaultMarker() {
    }
}
