package app.core;

import com.meldero.maiyou.R;

/**
 * View ids of the search view's own layout and of the alert dialog's message.
 * Fields are mutable static ints read at run time, like the other resource tables; each takes
 * its value from the app's R.
 */
public abstract class IdsSearch {
    public static int edit_query = R.id.edit_query;
    public static int message = R.id.message;
    public static int search_close_btn = R.id.search_close_btn;
    public static int search_mag_icon = R.id.search_mag_icon;
    public static int search_plate = R.id.search_plate;
    public static int search_src_text = R.id.search_src_text;
    public static int submit_area = R.id.submit_area;
}
