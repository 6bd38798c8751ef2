package app.core;

/**
 * A handler a job runs when it completes: invokeOnce gets the cause it completed with, or null.
 */
public abstract class CompletionHandler implements ValueMapper2 {
    public abstract void invokeOnce(Throwable cause);
}
