package app.core;

import com.meldero.maiyou.R;

/**
 * Attribute arrays of the styleables and the index of each attribute in its array.
 * Fields are mutable static ints read at run time, like the other resource tables; each takes
 * its value from the app's R.
 */
public abstract class Styleables {
    public static int[] BaseProgressIndicator = R.styleable.BaseProgressIndicator;
    public static int BaseProgressIndicator_hideAnimationBehavior = R.styleable.BaseProgressIndicator_hideAnimationBehavior;
    public static int BaseProgressIndicator_indicatorColor = R.styleable.BaseProgressIndicator_indicatorColor;
    public static int BaseProgressIndicator_showAnimationBehavior = R.styleable.BaseProgressIndicator_showAnimationBehavior;
    public static int BaseProgressIndicator_trackColor = R.styleable.BaseProgressIndicator_trackColor;
    public static int BaseProgressIndicator_trackCornerRadius = R.styleable.BaseProgressIndicator_trackCornerRadius;
    public static int BaseProgressIndicator_trackThickness = R.styleable.BaseProgressIndicator_trackThickness;
}
