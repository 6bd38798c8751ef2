package app.core;

/**
 * An action to run once when a disposable is let go.
 */
public class DisposableAction {
    public final Object action;

    public DisposableAction(Object action) {
        this.action = action;
    }
}
