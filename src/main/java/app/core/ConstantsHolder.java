/*
 * Holds one shared SharedDefaults instance, created when the class loads.
 */
package app.core;

public abstract class ConstantsHolder {
    public static final SharedDefaults DEFAULT_INSTANCE = new SharedDefaults();
}
