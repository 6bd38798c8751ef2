package app.core;

/**
 * A tile of the live-stream workbench.
 */
public final class LivestreamWorkbenchItem extends WorkbenchItem {
    public LivestreamWorkbenchItem(String id, String title, String subtitle, int iconRes) {
        super(id, title, subtitle, iconRes);
    }
}
