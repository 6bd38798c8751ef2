package app.core;

import com.meldero.maiyou.R;

/**
 * Attribute arrays of the styleables and the index of each attribute in its array.
 * Fields are mutable static ints read at run time, like the other resource tables; each takes
 * its value from the app's R.
 */
public abstract class StyleableResources {
    public static int[] AppCompatTheme = R.styleable.AppCompatTheme;
    public static int AppCompatTheme_windowActionBar = R.styleable.AppCompatTheme_windowActionBar;
}
