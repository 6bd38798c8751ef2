package app.core;

/**
 * Manages the loaders of an activity or fragment.
 */
public abstract class LoaderManagerBase {
}
