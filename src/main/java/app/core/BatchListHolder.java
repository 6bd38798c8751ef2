/*
 * Shares one BatchList made by the no-argument constructor, so it starts empty at position 20.
 */
package app.core;

public abstract class BatchListHolder {
    public static final BatchList defaultList = new BatchList();
}
