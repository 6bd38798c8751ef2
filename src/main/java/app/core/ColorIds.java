package app.core;

import com.meldero.maiyou.R;

/**
 * Colour resource ids.
 * Fields are mutable static ints read at run time, like the other resource tables; each takes
 * its value from the app's R.
 */
public abstract class ColorIds {
    public static int workbench_page_bg = R.color.workbench_page_bg;
}
