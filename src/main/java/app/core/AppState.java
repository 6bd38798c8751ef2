package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's state as the activity tracker sees it: whether it is in the background, how many
 * activities were created, the pages shown in order, when it last came to the foreground and the
 * page it went to the background from.
 */
public final class AppState {
    public static volatile boolean inBackground;
    public static int createdCount;
    public static final List<String> pageHistory = new ArrayList<>();
    public static String stateName = "foreground";
    public static long lastForegroundTime = -1L;
    public static volatile String backgroundPage = "";
}
