package app.core;

/**
 * Where a suspended computation goes on: its context, and resume with the result (a value, or a
 * ResultFailure).
 */
public interface Continuation {
    ClassLoaderHolder getContext();

    void resume(Object result);

    default void resumeWith(Object result) {
        resume(result);
    }
}
