/*
 * Holds one SharedState, created when the class loads and shared through DEFAULT.
 */
package app.core;

public abstract class SharedHolder {
    public static final SharedState DEFAULT = new SharedState();
}
