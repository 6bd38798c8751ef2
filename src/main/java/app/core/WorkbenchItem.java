package app.core;

/**
 * A tile of a workbench grid: its key, the title and subtitle shown, its icon, and the message
 * shown when the tile opens nothing yet.
 */
public class WorkbenchItem {
    public final String id;
    public final String title;
    public final String subtitle;
    public final int iconRes;
    public final String message;

    public WorkbenchItem(String id, String title, String subtitle, int iconRes) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.message = subtitle;
    }
}
