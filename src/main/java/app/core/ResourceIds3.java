/*
 * Holds one integer resource id named view_tree_view_model_store_owner.
 */
package app.core;

public abstract class ResourceIds3 {
    public static int view_tree_view_model_store_owner = 2131297810;
}
