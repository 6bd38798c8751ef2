package app.core;

/**
 * Gives the context that work started from it runs in.
 */
public interface ContextProvider {
    ClassLoaderHolder getContext();
}
