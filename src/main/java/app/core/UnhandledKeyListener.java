/*
 * Bridges the platform unhandled-key listener to an androidx compat listener. Each event is
 * forwarded with its view, and the compat listener's boolean, whether it consumed the event, is
 * returned unchanged.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

public final class UnhandledKeyListener implements View.OnUnhandledKeyEventListener {
    public final ViewCompat.OnUnhandledKeyEventListenerCompat handler;

    public UnhandledKeyListener(ViewCompat.OnUnhandledKeyEventListenerCompat handler) {
        this.handler = handler;
    }

    @Override
    public final boolean onUnhandledKeyEvent(final View view, final KeyEvent keyEvent) {
        return handler.onUnhandledKeyEvent(view, keyEvent);
    }
}
