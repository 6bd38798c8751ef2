package app.core;

import android.app.Activity;
import java.util.concurrent.Executor;

/** Where callbacks for an activity's window layout (its display features) are added and removed. */
public interface WindowLayoutCallbackRegistry {
    void addListener(Activity activity, Executor executor, PictureInPictureListener callback);

    void removeListener(PictureInPictureListener callback);
}
