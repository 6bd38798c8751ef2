/*
 * Receives an activity's idle moments and its dispatched key events, each with a timestamp.
 */
package app.core;

import android.app.Activity;
import android.view.KeyEvent;

public interface ActivityKeyListener {
    void onActivityIdle(Activity activity, long timestamp);

    void onKeyEventDispatched(Activity activity, KeyEvent event, long timestamp);
}
