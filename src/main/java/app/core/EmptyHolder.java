/*
 * Holds one shared ValueHolder wrapping null, built once when the class loads.
 */
package app.core;

public abstract class EmptyHolder {
    public static final ValueHolder EMPTY;

    static {
        EMPTY = new ValueHolder((Object) null);
    }
}
