package app.core;

import com.meldero.maiyou.R;

/**
 * Attribute arrays of the styleables and the index of each attribute in its array.
 * Fields are mutable static ints read at run time, like the other resource tables; each takes
 * its value from the app's R.
 */
public abstract class StyleableIds {
    public static int[] Variant = R.styleable.Variant;
    public static int Variant_constraints = R.styleable.Variant_constraints;
    public static int Variant_region_heightLessThan = R.styleable.Variant_region_heightLessThan;
    public static int Variant_region_heightMoreThan = R.styleable.Variant_region_heightMoreThan;
    public static int Variant_region_widthLessThan = R.styleable.Variant_region_widthLessThan;
    public static int Variant_region_widthMoreThan = R.styleable.Variant_region_widthMoreThan;
}
