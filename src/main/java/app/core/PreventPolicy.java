/*
 * Three-way policy: allow, prevent only when empty, or always prevent.
 */
package app.core;

public enum PreventPolicy {
    ALLOW,
    PREVENT_WHEN_EMPTY,
    PREVENT
}
