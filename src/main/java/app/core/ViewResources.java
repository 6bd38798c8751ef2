/*
 * Two named integer identifiers, kept as non-final static fields.
 */
package app.core;

public abstract class ViewResources {
    public static int report_drawn = 2131297425;
    public static int view_tree_on_back_pressed_dispatcher_owner = 2131297808;
}
