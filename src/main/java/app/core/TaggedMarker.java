/*
 * Marker interface that adds no members to Tagged.
 */
package app.core;

public interface TaggedMarker extends Tagged {}
