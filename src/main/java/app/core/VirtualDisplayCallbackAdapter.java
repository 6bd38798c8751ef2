/*
 * Virtual display callback whose pause and resume hooks do nothing, so those display state changes
 * are ignored.
 */
package app.core;

import android.hardware.display.VirtualDisplay;

public final class VirtualDisplayCallbackAdapter extends VirtualDisplay.Callback {
    @Override // android.hardware.display.VirtualDisplay.Callback
    public final void onPaused() {
    }

    @Override // android.hardware.display.VirtualDisplay.Callback
    public final void onResumed() {
    }
}
