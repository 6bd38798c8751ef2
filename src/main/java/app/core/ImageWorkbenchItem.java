package app.core;

/**
 * A tile of the personal work bench: its id (kept in the saved layout), title, subtitle, cover
 * image and whether the cover is cropped to fill its square.
 */
public final class ImageWorkbenchItem extends WorkbenchItem {
    public final boolean cropIcon;

    public ImageWorkbenchItem(String id, String title, String subtitle, int iconRes, boolean cropIcon) {
        super(id, title, subtitle, iconRes);
        this.cropIcon = cropIcon;
    }
}
