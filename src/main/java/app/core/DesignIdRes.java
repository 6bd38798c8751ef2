package app.core;

import com.meldero.maiyou.R;

/**
 * View ids of the Material components' own layouts.
 * Fields are mutable static ints read at run time, like the other resource tables; each takes
 * its value from the app's R.
 */
public abstract class DesignIdRes {
    public static int design_bottom_sheet = R.id.design_bottom_sheet;
    public static int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;
    public static int textinput_helper_text = R.id.textinput_helper_text;
}
