/*
 * Contract for objects that handle touch events, report whether they consume one, and switch
 * interception on or off.
 */
package app.core;

import android.view.MotionEvent;

public interface TouchHandler {
    void handleTouch(MotionEvent event);

    boolean consumeTouch(MotionEvent event);

    void setInterceptEnabled(boolean bl);
}
