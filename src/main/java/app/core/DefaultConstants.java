/*
 * Holds a single shared instance of a class with no other members.
 */
package app.core;

public final class DefaultConstants {
    /**
     * Created when the class is first loaded.
     */
    public static final DefaultConstants INSTANCE = new DefaultConstants();
}
