/*
 * Holds one shared ThreadPool constant built with a null argument.
 */
package app.core;

public abstract class EmptyValues
{
    public final static ThreadPool EMPTY = new ThreadPool((Object) null);
}
