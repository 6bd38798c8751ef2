package app.core;

import android.content.Context;

import com.meldero.maiyou.push.OfflinePushLocalReceiver;

/**
 * Holds what offline push needs: the app context, the vendor settings loader (made on first use)
 * and the local receiver of push broadcasts. state is the last reported push state.
 */
public final class PushHelper {
    public static int state;

    public final Context context;
    public PushConfigLoader configLoader;
    public OfflinePushLocalReceiver localReceiver;

    public PushHelper(Context context) {
        this.context = context;
    }

    /** Makes the settings loader ready before push is registered. */
    public final void setup() {
        if (this.configLoader == null) {
            this.configLoader = new PushConfigLoader();
        }
    }
}
