package app.core;

import com.meldero.maiyou.R;

/**
 * Dimension resource ids.
 * Fields are mutable static ints read at run time, like the other resource tables; each takes
 * its value from the app's R.
 */
public abstract class DimenResources {
    public static int abc_config_prefDialogWidth = R.dimen.abc_config_prefDialogWidth;
    public static int mtrl_progress_track_thickness = R.dimen.mtrl_progress_track_thickness;
    public static int design_navigation_separator_vertical_padding = R.dimen.design_navigation_separator_vertical_padding;
    public static int demo_profile_face_radius = R.dimen.demo_profile_face_radius;
}
