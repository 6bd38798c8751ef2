package app.core;

import com.meldero.maiyou.R;

/**
 * Theme attribute ids.
 * Fields are mutable static ints read at run time, like the other resource tables; each takes
 * its value from the app's R.
 */
public abstract class ThemeAttrs {
    public static int alertDialogStyle = R.attr.alertDialogStyle;
    public static int alertDialogTheme = R.attr.alertDialogTheme;
}
