/*
 * Empty base for items that sort through a subclass's compareTo.
 */
package app.core;

public abstract class SortableItem implements Comparable {
}
