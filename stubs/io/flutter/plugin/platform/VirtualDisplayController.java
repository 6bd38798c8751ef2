package io.flutter.plugin.platform;

import android.view.View;

/**
 * Stand-in for a platform view drawn through a virtual display: the view it shows (g).
 */
public class VirtualDisplayController {
    public View g;
}
