package app.core;

/**
 * Something sorted by its position in a declared order, lowest first.
 */
public class OrderedItem {
    public int order;
}
