package app.core;

import com.meldero.maiyou.R;

/**
 * Style ids.
 * Fields are mutable static ints read at run time, like the other resource tables; each takes
 * its value from the app's R.
 */
public abstract class StyleResources {
    public static int Animation_AppCompat_Tooltip = R.style.Animation_AppCompat_Tooltip;
}
