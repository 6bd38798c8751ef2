package app.core;

import com.meldero.maiyou.R;

/**
 * Ids used as message codes of the scanner's handler.
 * Fields are mutable static ints read at run time, like the other resource tables; each takes
 * its value from the app's R.
 */
public abstract class ResourceIds {
    public static int zxing_decode = R.id.zxing_decode;
    public static int zxing_preview_failed = R.id.zxing_preview_failed;
}
