package app.core;

/**
 * A separator row of the navigation list with its vertical padding.
 */
public final class NavigationSpacerItem implements Marker2 {
    public final int paddingTop;
    public final int paddingBottom;

    public NavigationSpacerItem(int paddingTop, int paddingBottom) {
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
    }
}
