/*
 * Mutable static int identifiers for fragment open, close and fade animations, one enter and one
 * exit each; callers can reassign them.
 */
package app.core;

public abstract class AnimResources {
    public static int fragment_close_enter = 2130837507;
    public static int fragment_close_exit = 2130837508;
    public static int fragment_fade_enter = 2130837509;
    public static int fragment_fade_exit = 2130837510;
    public static int fragment_open_enter = 2130837511;
    public static int fragment_open_exit = 2130837512;
}
