/*
 * Failure case of SealedState that carries the causing Throwable as given.
 */
package app.core;

public final class FailureState extends SealedState {
    public final Throwable exception;

    public FailureState(Throwable exception) {
        this.exception = exception;
    }
}
