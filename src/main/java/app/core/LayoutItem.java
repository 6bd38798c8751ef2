package app.core;

/** Something in the layout dependency graph that is told when an edge it waits on gets its value. */
public interface LayoutItem {
    void resolve(LayoutItem from);
}
