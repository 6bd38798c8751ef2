package app.core;

import android.hardware.Camera;

/**
 * Hears the end of a focus attempt and has the helper, on its handler's thread, clear the pending
 * request and schedule the next attempt.
 */
public final class AutoFocusCallback implements Camera.AutoFocusCallback {
    public final AutoFocusHelper helper;

    public AutoFocusCallback(AutoFocusHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        helper.handler.post(new ActivityRunnable(this, 16));
    }
}
