package app.core;

/**
 * Told of problems while reading a profile asset.
 */
public interface ErrorReporter {
    /**
     * The asset is stored compressed, so it can't be opened as a file.
     */
    void onCompressedAsset();
}
