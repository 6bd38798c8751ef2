package app.core;

/**
 * A tile of the personal workbench; cropIcon says whether its cover is cropped to fill the icon.
 */
public final class PersonalWorkbenchItem extends WorkbenchItem {
    public final boolean cropIcon;

    public PersonalWorkbenchItem(String id, String title, String subtitle, int iconRes, boolean cropIcon) {
        super(id, title, subtitle, iconRes);
        this.cropIcon = cropIcon;
    }
}
