/*
 * Holds EMPTY, one shared FilterState built from a null argument.
 */
package app.core;

public abstract class Constants {
    public static final FilterState EMPTY = new FilterState((Object) null);
}
