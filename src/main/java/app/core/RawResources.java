package app.core;

import com.meldero.maiyou.R;

/**
 * Raw resource ids.
 * Fields are mutable static ints read at run time, like the other resource tables; each takes
 * its value from the app's R.
 */
public abstract class RawResources {
    public static int zxing_beep = R.raw.zxing_beep;
}
