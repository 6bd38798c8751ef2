package app.core;

import com.meldero.maiyou.R;

/**
 * Ids used as view tag keys.
 * Fields are mutable static ints read at run time, like the other resource tables; each takes
 * its value from the app's R.
 */
public abstract class TagIds {
    public static int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
}
