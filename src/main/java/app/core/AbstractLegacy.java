/*
 * An empty abstract base with no members; it holds no state or behaviour.
 */
package app.core;

public abstract class AbstractLegacy {
}
