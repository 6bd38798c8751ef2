package app.core;

/**
 * One theme offered on the theme screen: its name and its preview background.
 */
public final class ThemeItem {
    public String title;
    public int backgroundRes;
}
