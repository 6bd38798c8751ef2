package app.core;

/**
 * The system bars an app may show, under the names the platform channel sends.
 */
public enum SystemUiOverlay {
    TOP_OVERLAYS("SystemUiOverlay.top"),
    BOTTOM_OVERLAYS("SystemUiOverlay.bottom");

    public final String wireName;

    SystemUiOverlay(String wireName) {
        this.wireName = wireName;
    }
}
