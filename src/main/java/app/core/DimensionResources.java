package app.core;

import com.meldero.maiyou.R;

/**
 * Dimension resource ids.
 * Fields are mutable static ints read at run time, like the other resource tables; each takes
 * its value from the app's R.
 */
public abstract class DimensionResources {
    public static int demo_title_bar_icon_size = R.dimen.demo_title_bar_icon_size;
}
