/*
 * Marker interface that adds no members to those of ValueProvider3.
 */
package app.core;

public interface AppEventMarker extends ValueProvider3 {
}
