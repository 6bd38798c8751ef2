package app.core;

/**
 * The header row that starts the navigation list.
 */
public final class NavigationSeparatorItem implements Marker2 {
}
