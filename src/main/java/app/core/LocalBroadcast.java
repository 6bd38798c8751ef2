package app.core;

import android.content.Context;

/**
 * The same in-process bus as LocalBroadcastHub, under the name some screens use.
 */
public final class LocalBroadcast {
    public static LocalBroadcastHub getInstance(Context context) {
        return LocalBroadcastHub.getInstance(context);
    }
}
