/*
 * Holds one mutable static int id, view_tree_lifecycle_owner.
 */
package app.core;

public abstract class ViewIds2 {
    public static int view_tree_lifecycle_owner = 2131297807;
}
