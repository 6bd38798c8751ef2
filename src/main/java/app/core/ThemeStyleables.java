/*
 * Copies styleable arrays and attribute indexes from the app's generated R into static fields,
 * grouped as alert dialog, AppCompat seek bar and view background helper. Each int field indexes
 * the array field with the same prefix. That array is the one used when obtaining a TypedArray of
 * styled attributes.
 */
package app.core;

import com.meldero.maiyou.R;

/**
 * Attribute arrays of the styleables and the index of each attribute in its array.
 * Fields are mutable static ints read at run time, like the other resource tables; each takes
 * its value from the app's R.
 */
public abstract class ThemeStyleables {
    /**
     * The array lists the attribute ids, and an index such as AlertDialog_showTitle only has
     * meaning against this same array.
     */
    public static int[] AlertDialog = R.styleable.AlertDialog;
    public static int AlertDialog_android_layout = R.styleable.AlertDialog_android_layout;
    public static int AlertDialog_buttonIconDimen = R.styleable.AlertDialog_buttonIconDimen;
    public static int AlertDialog_buttonPanelSideLayout = R.styleable.AlertDialog_buttonPanelSideLayout;
    public static int AlertDialog_listItemLayout = R.styleable.AlertDialog_listItemLayout;
    public static int AlertDialog_listLayout = R.styleable.AlertDialog_listLayout;
    public static int AlertDialog_multiChoiceItemLayout = R.styleable.AlertDialog_multiChoiceItemLayout;
    public static int AlertDialog_showTitle = R.styleable.AlertDialog_showTitle;
    public static int AlertDialog_singleChoiceItemLayout = R.styleable.AlertDialog_singleChoiceItemLayout;
    /**
     * The android_thumb index refers to a platform attribute, while tickMark and its tint entries
     * are the library's own attributes.
     */
    public static int[] AppCompatSeekBar = R.styleable.AppCompatSeekBar;
    public static int AppCompatSeekBar_android_thumb = R.styleable.AppCompatSeekBar_android_thumb;
    public static int AppCompatSeekBar_tickMark = R.styleable.AppCompatSeekBar_tickMark;
    public static int AppCompatSeekBar_tickMarkTint = R.styleable.AppCompatSeekBar_tickMarkTint;
    public static int AppCompatSeekBar_tickMarkTintMode = R.styleable.AppCompatSeekBar_tickMarkTintMode;
    public static int[] ViewBackgroundHelper = R.styleable.ViewBackgroundHelper;
    public static int ViewBackgroundHelper_android_background = R.styleable.ViewBackgroundHelper_android_background;
    public static int ViewBackgroundHelper_backgroundTint = R.styleable.ViewBackgroundHelper_backgroundTint;
    public static int ViewBackgroundHelper_backgroundTintMode = R.styleable.ViewBackgroundHelper_backgroundTintMode;
}
