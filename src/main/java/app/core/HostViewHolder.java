package app.core;

/**
 * The view an {@link ActivityHost} creates for its engine.
 */
public interface HostViewHolder {
}
