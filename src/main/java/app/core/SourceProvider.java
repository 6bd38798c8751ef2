package app.core;

import okio.BufferedSource;

/**
 * Opens a heap dump as a stream (getReadableSource) or for reads at any offset (getSource).
 */
public interface SourceProvider {
    BufferedSource getReadableSource();

    SourceAdapter getSource();
}
