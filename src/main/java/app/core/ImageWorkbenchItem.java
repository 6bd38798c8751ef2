package app.core;

/**
 * A tile of the personal work bench: its id (kept in the saved layout), title, subtitle, cover
 * image and whether the cover is cropped to fill its square.
 */
public final class ImageWorkbenchItem {
    public final String id;
    public final String title;
    public final String subtitle;
    public final int iconRes;
    public final boolean cropIcon;

    public ImageWorkbenchItem(String id, String title, String subtitle, int iconRes, boolean cropIcon) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.cropIcon = cropIcon;
    }
}
