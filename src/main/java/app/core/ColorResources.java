package app.core;

/**
 * Fields are mutable static ints, not compile-time constants, so readers always see the current
 * value rather than an inlined copy.
 */
public abstract class ColorResources {
    public static int androidx_core_ripple_material_light = 2131099675;
    public static int androidx_core_secondary_text_default_material_light = 2131099676;
    public static int notification_action_color_filter = 2131100008;
    public static int notification_icon_bg_color = 2131100009;
    public static int ripple_material_light = 2131100030;
    public static int secondary_text_default_material_light = 2131100033;
    public static int zxing_custom_possible_result_points = 2131100078;
    public static int zxing_custom_result_view = 2131100079;
    public static int zxing_custom_viewfinder_laser = 2131100080;
    public static int zxing_custom_viewfinder_mask = 2131100081;
    public static int zxing_possible_result_points = 2131100082;
    public static int zxing_result_view = 2131100083;
    public static int zxing_status_text = 2131100084;
    public static int zxing_transparent = 2131100085;
    public static int zxing_viewfinder_laser = 2131100086;
    public static int zxing_viewfinder_mask = 2131100087;
}
