package app.core;

import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;

/**
 * Switches the navigation arrow of its host's row on and off.
 */
public final class MainTabController {
    public final Host host;

    public MainTabController(Host host) {
        this.host = host;
    }

    /** The screen part that owns the row. */
    public static final class Host {
        public final LineControllerView pager;

        public Host(LineControllerView pager) {
            this.pager = pager;
        }
    }
}
