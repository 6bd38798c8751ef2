/*
 * Callback base whose subclasses handle one LinkedMapEntry result.
 */
package app.core;

public abstract class ResultCallback6 {
    public abstract void handle(LinkedMapEntry resultEntry);
}
