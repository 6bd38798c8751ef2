package app.core;

/**
 * The error an ErrorCollector holds once it has delivered its terminal event.
 */
public final class ErrorMarkers {
    public static final Throwable b = new Throwable("No further exceptions");

    private ErrorMarkers() {
    }
}
