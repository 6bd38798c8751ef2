package app.core;

/**
 * The installed WebView's converter between its objects and the framework's, behind its boundary
 * interface.
 */
public final class CompatConverter {
    public final Object boundaryInterface;

    public CompatConverter(Object boundaryInterface) {
        this.boundaryInterface = boundaryInterface;
    }
}
