package app.core;

import com.meldero.maiyou.R;

/**
 * Animator resource ids.
 * Fields are mutable static ints read at run time, like the other resource tables; each takes
 * its value from the app's R.
 */
public abstract class AnimatorResources {
    public static int mtrl_extended_fab_show_motion_spec = R.animator.mtrl_extended_fab_show_motion_spec;
}
