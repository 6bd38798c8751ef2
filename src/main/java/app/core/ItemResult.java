package app.core;

/**
 * The main-thread dispatcher that an {@link ItemSource3} builds.
 */
public abstract class ItemResult extends CoroutineDispatcher {
}
