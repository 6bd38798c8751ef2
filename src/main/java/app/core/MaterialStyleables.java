package app.core;

import com.meldero.maiyou.R;

/**
 * Attribute arrays of the styleables and the index of each attribute in its array.
 * Fields are mutable static ints read at run time, like the other resource tables; each takes
 * its value from the app's R.
 */
public abstract class MaterialStyleables {
    public static int[] MaterialCalendar = R.styleable.MaterialCalendar;
    public static int MaterialCalendar_dayInvalidStyle = R.styleable.MaterialCalendar_dayInvalidStyle;
    public static int MaterialCalendar_daySelectedStyle = R.styleable.MaterialCalendar_daySelectedStyle;
    public static int MaterialCalendar_dayStyle = R.styleable.MaterialCalendar_dayStyle;
    public static int MaterialCalendar_dayTodayStyle = R.styleable.MaterialCalendar_dayTodayStyle;
    public static int MaterialCalendar_rangeFillColor = R.styleable.MaterialCalendar_rangeFillColor;
    public static int MaterialCalendar_yearSelectedStyle = R.styleable.MaterialCalendar_yearSelectedStyle;
    public static int MaterialCalendar_yearStyle = R.styleable.MaterialCalendar_yearStyle;
    public static int MaterialCalendar_yearTodayStyle = R.styleable.MaterialCalendar_yearTodayStyle;
}
