package app.core;

/**
 * Receives a stream's signals: its subscription first, then values, then an error or the end.
 */
public interface ExtensionInterface {
    void onSubscribe(Cancellable subscription);

    void onNext(Object value);

    void onError(Throwable error);

    void onComplete();
}
