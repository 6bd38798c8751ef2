/*
 * Abstract ListLock base that also carries the RandomAccess and KMappedMarker markers.
 */
package app.core;

import java.util.RandomAccess;

public abstract class RandomAccessList extends ListLock implements RandomAccess, kotlin.jvm.internal.markers.KMappedMarker {}
