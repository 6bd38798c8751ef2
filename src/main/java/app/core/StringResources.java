package app.core;

import com.meldero.maiyou.R;

/**
 * String resource ids.
 * Fields are mutable static ints read at run time, like the other resource tables; each takes
 * its value from the app's R.
 */
public abstract class StringResources {
    public static int allow_type_allow_any = R.string.allow_type_allow_any;
    public static int allow_type_deny_any = R.string.allow_type_deny_any;
    public static int allow_type_need_confirm = R.string.allow_type_need_confirm;
    public static int demo_language_title = R.string.demo_language_title;
}
