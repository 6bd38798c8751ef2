package app.core;

/**
 * A suspending body that makes its own first frame for a completion; a start resumes that frame.
 */
public interface ContinuationMarker {
    Continuation createInterceptor(Continuation completion);
}
