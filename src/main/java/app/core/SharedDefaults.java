package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Defaults shared by the whole app: the main-thread handler delayed work is posted to.
 */
public final class SharedDefaults {
    public final Handler handler = new Handler(Looper.getMainLooper());
}
