package app.core;

/**
 * Holds disposables; a finished one takes itself out through delete, without being disposed.
 */
public interface DisposableParent {
    boolean delete(Disposable disposable);
}
