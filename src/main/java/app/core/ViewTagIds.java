package app.core;

import com.meldero.maiyou.R;

/**
 * Ids used as view tag keys.
 * Fields are mutable static ints read at run time, like the other resource tables; each takes
 * its value from the app's R.
 */
public abstract class ViewTagIds {
    public static int special_effects_controller_view_tag = R.id.special_effects_controller_view_tag;
    public static int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
    public static int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
}
