package app.core;

/**
 * Points at a view holder.
 */
public interface HolderRef {
}
