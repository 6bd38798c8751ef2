/*
 * Receiver for an operation's outcome: a value, a failure, or its Disposable handle.
 */
package app.core;

public interface ResultCallback8 {
    void onFailure(Throwable error);

    void onResult(Disposable disposable);

    void onSuccess(Object value);
}
