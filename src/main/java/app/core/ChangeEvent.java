package app.core;

/**
 * A message to a data store's actor: a read of its data or an update of it.
 */
public interface ChangeEvent {
}
