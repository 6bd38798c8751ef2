package app.core;

/**
 * Combines Iterable with kotlin.jvm.internal.markers.KMappedMarker and declares no members of its own.
 */
public abstract class IterableSource implements Iterable, kotlin.jvm.internal.markers.KMappedMarker {}
