package app.core;

/**
 * The mark a slot holds once it is disposed; disposing it again does nothing.
 */
public enum DisposedState implements Disposable {
    DISPOSED;

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
