package app.core;

/**
 * Something running or held that can be let go once; after dispose, isDisposed is true.
 */
public interface Disposable {
    void dispose();

    boolean isDisposed();
}
