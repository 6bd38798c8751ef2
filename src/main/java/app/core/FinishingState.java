package app.core;

/**
 * The state of a job that is finishing: whether it is completing and the failure it is being
 * cancelled for, if any.
 */
public final class FinishingState {
    public volatile boolean isCompleting;
    public volatile Throwable rootCause;

    public final boolean isCancelling() {
        return rootCause != null;
    }
}
